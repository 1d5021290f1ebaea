// Stand-in for Sentry's io.sentry.android.core.SentryLogcatAdapter, over android.util.Log.
package io.sentry.android.core;

import android.util.Log;

public final class SentryLogcatAdapter {
    public static int w(String tag, String msg) {
        return Log.w(tag, msg);
    }
}
