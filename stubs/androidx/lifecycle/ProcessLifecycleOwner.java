// Stands for AndroidX lifecycle's ProcessLifecycleOwner (started count, pending-start flag, registry).
package androidx.lifecycle;

public abstract class ProcessLifecycleOwner {
    public int f;
    public boolean i;
    public y_2 k;

    public void a() {
    }
}
