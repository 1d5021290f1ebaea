// Stand-in for Sentry's IScopeObserver (renamed io.sentry.P_2).
package io.sentry;

public interface P_2 {
    void b(N1_2 spanContext, K0_2 scope);
}
