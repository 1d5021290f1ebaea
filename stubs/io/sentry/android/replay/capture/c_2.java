// Stand-in for Sentry's capture-strategy property delegate (renamed io.sentry.android.replay.capture.c_2).
package io.sentry.android.replay.capture;

import java.util.concurrent.atomic.AtomicReference;

public class c_2 {
    public final AtomicReference a = new AtomicReference();
    public d b;
    /** The property name. */
    public String c;
}
