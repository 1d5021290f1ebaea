// Stands for AndroidX lifecycle's Lifecycle/LifecycleRegistry (a: addObserver, f: removeObserver, d: handleLifecycleEvent).
package androidx.lifecycle;

public abstract class y_2 {
    public abstract void a(u_2 observer);

    public abstract void f(u_2 observer);

    public abstract void d(o_2 event);
}
