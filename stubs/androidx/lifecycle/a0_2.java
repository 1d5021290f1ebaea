// Stands for AndroidX lifecycle's ReportFragment listener, holding the ProcessLifecycleOwner it reports to.
package androidx.lifecycle;

public final class a0_2 {
    public Object a;
}
