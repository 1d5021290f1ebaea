// Stand-in for Sentry's SessionCaptureStrategy (renamed io.sentry.android.replay.capture.p_2).
package io.sentry.android.replay.capture;

public class p_2 extends d {
}
