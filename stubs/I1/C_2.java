// Stand-in for a renamed merged Runnable lambda (I1.C_2).
package I1;

public final class C_2 implements Runnable {
    public C_2(int kind, Object target) {
    }

    @Override
    public void run() {
    }
}
