// Stand-in for Sentry's Scope (renamed io.sentry.K0_2).
package io.sentry;

public class K0_2 {
    /** The active transaction. */
    public Object a;
    /** The screen name. */
    public String c;
    public A1_2 j;
    /** The current session. */
    public L1_2 k;
    public final Object m = new Object();
    /** The propagation context. */
    public v2.c_2 q;

    /** Clears the transaction. */
    public void a() {
        a = null;
    }

    /** Sets the replay id. */
    public void b(io.sentry.protocol.t_2 replayId) {
    }

    /** Sets the screen name. */
    public void c(String screen) {
        c = screen;
    }
}
