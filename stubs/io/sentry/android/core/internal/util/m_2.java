// Stands for Sentry Android's SentryFrameMetricsCollector (o: the Choreographer it reads).
package io.sentry.android.core.internal.util;

import android.view.Choreographer;

public class m_2 {
    public Choreographer o;
}
