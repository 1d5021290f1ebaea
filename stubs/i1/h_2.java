// Stand-in for Play services tasks' RuntimeExecutionException (renamed i1.h_2).
package i1;

public class h_2 extends RuntimeException {
    public h_2(Throwable cause) {
        super(cause);
    }
}
