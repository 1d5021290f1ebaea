// Stands for AndroidX concurrent's AbstractResolvableFuture (null marker l, atomic helper k, complete c).
package q;

public abstract class h_2 {
    public static final Object l = new Object();
    public static final AtomicHelper k = new AtomicHelper();

    public static void c(h_2 future) {
    }

    public static final class AtomicHelper {
        public boolean d(h_2 future, Object expect, Object update) {
            return false;
        }
    }
}
