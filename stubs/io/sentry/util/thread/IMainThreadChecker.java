// Stand-in for Sentry's IMainThreadChecker, over the Android main looper.
package io.sentry.util.thread;

import android.os.Looper;

public class IMainThreadChecker {
    public boolean a() {
        return Looper.getMainLooper().isCurrentThread();
    }
}
