// Stand-in for Sentry's BaseCaptureStrategy (renamed io.sentry.android.replay.capture.d).
package io.sentry.android.replay.capture;

import io.sentry.A1_2;

import java.util.concurrent.ScheduledExecutorService;

import kotlin.reflect.KProperty;

public class d {
    public static KProperty[] r;
    public A1_2 a;
    /** The current screen property. */
    public c_2 l;
    /** The scopes segments are captured with. */
    public io.sentry.E_2 t;

    /** The current replay id. */
    public io.sentry.protocol.t_2 i() {
        return null;
    }

    /** The current segment id. */
    public int j() {
        return 0;
    }

    /** Sets the current segment id. */
    public void n(int segment) {
    }

    /** Sets the segment timestamp. */
    public void p(java.util.Date timestamp) {
    }

    /** The replay executor. */
    public ScheduledExecutorService k() {
        return null;
    }
}
