// Stands for AndroidX lifecycle's ReportFragment/LifecycleOwner helpers (d: dispatch an event to the activity;
// f: the owner's lifecycleScope, one a lifecycle).
package androidx.lifecycle;

import android.app.Activity;

import java.util.WeakHashMap;

public final class Q_2 {
    private static final WeakHashMap<y_2, r_2> scopes = new WeakHashMap<>();

    public static r_2 f(w_2 owner) {
        y_2 lifecycle = owner.e();
        r_2 scope = scopes.get(lifecycle);
        if (scope == null) {
            scope = new r_2();
            scopes.put(lifecycle, scope);
            lifecycle.a(scope);
        }
        return scope;
    }

    public static void d(Activity activity, o_2 event) {
        if (activity instanceof w_2) {
            ((w_2) activity).e().d(event);
        }
    }
}
