// Stand-in for Sentry's ScreenshotRecorder (renamed io.sentry.android.replay.t_2).
package io.sentry.android.replay;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicBoolean;

public class t_2 {
    public ReplayIntegration i;
    /** The lazily built screen matrix. */
    public kotlin.Lazy o;
    public final AtomicBoolean p = new AtomicBoolean();
    /** The last screenshot. */
    public Bitmap r;
}
