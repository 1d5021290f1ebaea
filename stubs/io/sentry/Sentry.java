// Stand-in for Sentry's io.sentry.Sentry: nothing is sent; the hub logs what it receives.
package io.sentry;

import android.util.Log;

import io.sentry.protocol.User;

public final class Sentry {
    private static final IHub HUB = new IHub() {
        @Override
        public void setUser(User user) {
            Log.d("Sentry", "setUser id=" + (user == null ? null : user.getId()));
        }
    };

    public static IHub getCurrentHub() {
        return HUB;
    }

    /** Nothing is traced, so there is no active span. */
    public static ISpan getSpan() {
        return null;
    }

    public static void captureMessage(String message) {
        Log.i("Sentry", "captureMessage: " + message);
    }
}
