// Stand-in for Play services tasks' TaskCompletionSource (renamed i1.j_2).
package i1;

public class j_2 {
    /** Sets the result if none is set yet. */
    public void c(Object result) {
    }

    public q_2 a;

    public void a(Object result) {
    }
}
