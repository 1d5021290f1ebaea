// Stand-in for Play services tasks' Task implementation (renamed i1.q_2).
package i1;

public class q_2 {
    public final Object a = new Object();
    /** Complete. */
    public boolean c;
    /** Canceled. */
    public boolean d;
    public Object e;
    public Exception f;

    public void l(Exception exception) {
    }
}
