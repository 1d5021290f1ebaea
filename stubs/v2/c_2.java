// Stand-in for Sentry's PropagationContext (renamed v2.c_2).
package v2;

public class c_2 {
    /** The trace id. */
    public Object g_2;
    /** The span id. */
    public Object h;

    public c_2(int kind) {
    }
}
