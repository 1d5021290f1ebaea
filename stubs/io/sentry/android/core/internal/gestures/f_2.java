// Stand-in for Sentry Android's SentryGestureListener (renamed io.sentry.android.core.internal.gestures.f_2).
package io.sentry.android.core.internal.gestures;

public class f_2 {
    /** The active transaction. */
    public Object e;
}
