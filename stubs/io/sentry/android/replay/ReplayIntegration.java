// Stand-in for Sentry's ReplayIntegration.
package io.sentry.android.replay;

import android.graphics.Bitmap;

public class ReplayIntegration {
    /** The capture strategy. */
    public io.sentry.android.replay.capture.m_2 p;

    /** Takes a recorded screenshot. */
    public void S(Bitmap bitmap) {
    }
}
