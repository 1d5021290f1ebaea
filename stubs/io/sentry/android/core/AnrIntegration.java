// Stands for Sentry Android's AnrIntegration (lock h, closed flag g, a: register with the options); registers nothing.
package io.sentry.android.core;

public class AnrIntegration {
    public final Object h = new Object();
    public boolean g;

    public void a(SentryAndroidOptions options) {
    }
}
