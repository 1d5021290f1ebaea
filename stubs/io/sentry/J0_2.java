// Stand-in for Sentry's ScopeCallback (renamed io.sentry.J0_2).
package io.sentry;

public interface J0_2 {
    void d(K0_2 scope);
}
