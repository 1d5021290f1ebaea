// Stands for AndroidX lifecycle's LifecycleOwner (e() is getLifecycle()).
package androidx.lifecycle;

public interface w_2 {
    y_2 e();
}
