// Stand-in for Sentry's view-hierarchy masking visitor (renamed io.sentry.android.replay.r_2).
package io.sentry.android.replay;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class r_2 {
    public r_2(t_2 recorder, Bitmap bitmap, Canvas canvas) {
    }
}
