// Stand-in for Sentry's ReplayCache (renamed io.sentry.android.replay.j_2).
package io.sentry.android.replay;

public class j_2 {
    /** Persists a segment value. */
    public void x(String key, String value) {
    }
}
