// Stands for Sentry Android's TempSensorBreadcrumbsIntegration (lock k, closed flag j, a: register with the options); registers nothing.
package io.sentry.android.core;

public class TempSensorBreadcrumbsIntegration {
    public final Object k = new Object();
    public boolean j;

    public void a(io.sentry.A1_2 options) {
    }
}
