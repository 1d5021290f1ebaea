// Stands for Sentry Android's SentryPerformanceProvider (application g, registered callbacks h).
package io.sentry.android.core;

import android.app.Application;

public class SentryPerformanceProvider {
    public Application g;
    public Z_2 h;
}
