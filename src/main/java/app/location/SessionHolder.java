package app.location;

import android.util.Log;

import io.sentry.A1_2;

import java.util.concurrent.ExecutorService;

/**
 * The tracker of the running activity, shared with the foreground service; also submits background
 * work without letting a refused submission escape.
 */
public abstract class SessionHolder {
    public static LocationTracker tracker;

    public static void submitSafely(ExecutorService executor, A1_2 options, String taskName, Runnable task) {
        try {
            executor.submit(task);
        } catch (Throwable t) {
            Log.e("SessionHolder", "Failed to submit " + taskName, t);
        }
    }
}
