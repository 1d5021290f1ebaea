// Stand-in for Sentry's ISpan (renamed io.sentry.T_2).
package io.sentry;

public interface T_2 {
    /** Sets a data value under the key. */
    void q(Object value, String key);

    /** The span status. */
    R1 A();

    /** Sets the span status. */
    void d(R1 status);

    /** Starts a child span. */
    T_2 j(String operation, String description);

    /** Finishes the span. */
    void o();
}
