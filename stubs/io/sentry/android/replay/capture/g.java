// Stand-in for Sentry's BufferCaptureStrategy (renamed io.sentry.android.replay.capture.g).
package io.sentry.android.replay.capture;

public class g extends d {
    /** Segments waiting to be sent. */
    public java.util.ArrayList w = new java.util.ArrayList();
}
