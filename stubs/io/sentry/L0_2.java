// Stand-in for Sentry's scope callback that receives the propagation context (renamed io.sentry.L0_2).
package io.sentry;

public interface L0_2 {
    void a(v2.c_2 propagationContext);
}
