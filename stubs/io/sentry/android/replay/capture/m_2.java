// Stand-in for Sentry's CaptureStrategy (renamed io.sentry.android.replay.capture.m_2).
package io.sentry.android.replay.capture;

public interface m_2 {
}
