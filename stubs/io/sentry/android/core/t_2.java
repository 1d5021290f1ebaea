// Stand-in for Sentry Android's SentryLogcatAdapter (renamed io.sentry.android.core.t_2), over android.util.Log.
package io.sentry.android.core;

import android.util.Log;

/**
 * Writes only to logcat, adding no breadcrumb as Sentry's adapter does.
 */
public final class t_2 {
    public static int v(String tag, String message, Throwable throwable) {
        return Log.w(tag, message, throwable);
    }

    public static int c(String tag, String message) {
        return Log.e(tag, message);
    }

    public static int d(String tag, String message, Throwable throwable) {
        return Log.e(tag, message, throwable);
    }

    public static int u(String tag, String message) {
        return Log.w(tag, message);
    }
}
