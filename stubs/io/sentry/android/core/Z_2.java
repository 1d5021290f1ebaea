// Stands for Sentry Android's activity lifecycle callbacks registered by the performance provider.
package io.sentry.android.core;

import android.app.Application;

public abstract class Z_2 implements Application.ActivityLifecycleCallbacks {
    public SentryPerformanceProvider i;
}
