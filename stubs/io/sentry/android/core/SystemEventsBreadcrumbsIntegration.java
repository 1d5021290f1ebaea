// Stands for Sentry Android's SystemEventsBreadcrumbsIntegration (lock k, closed flag j, a: register with the options); registers nothing.
package io.sentry.android.core;

public class SystemEventsBreadcrumbsIntegration {
    public final Object k = new Object();
    public boolean j;

    public void a(SentryAndroidOptions options) {
    }
}
