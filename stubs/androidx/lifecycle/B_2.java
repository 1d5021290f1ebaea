// Stands for AndroidX lifecycle's LiveData (active-observer count and value dispatch).
package androidx.lifecycle;

public abstract class B_2 {
    public int c;
    public boolean d;

    public void c(A_2 observer) {
    }
}
