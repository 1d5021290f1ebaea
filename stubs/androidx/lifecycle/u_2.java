// Stands for AndroidX lifecycle's LifecycleEventObserver.
package androidx.lifecycle;

public interface u_2 {
    void a(w_2 source, o_2 event);
}
