// Stands for Sentry's static API under a renamed name (c: getSpan). Nothing is traced here, so there is no active span.
package io.sentry;

public final class R0_2 {
    public static T_2 c() {
        return null;
    }
}
