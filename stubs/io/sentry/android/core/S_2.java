// Stands for Sentry Android's AndroidLogger, over android.util.Log.
package io.sentry.android.core;

import android.util.Log;

import io.sentry.ILogger;
import io.sentry.k1_2;

/**
 * Logs every level at debug priority instead of mapping levels.
 */
public class S_2 implements ILogger {
    @Override
    public void j(k1_2 level, String message, Throwable throwable) {
        Log.d("Sentry", level + ": " + message, throwable);
    }

    @Override
    public void n(k1_2 level, String message, Object... args) {
        Log.d("Sentry", level + ": " + String.format(message, args));
    }
}
