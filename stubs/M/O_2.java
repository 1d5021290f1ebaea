// Stand-in for AndroidX core's ViewCompat (renamed M.O_2).
package M;

public final class O_2 {
    /** Hands the content to the view's receivers; returns what was not consumed. */
    public static f_2 l(l.v_2 view, f_2 payload) {
        return null;
    }
}
