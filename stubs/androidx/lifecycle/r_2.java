// Stands for AndroidX lifecycle's LifecycleCoroutineScopeImpl (lifecycleScope): a scope on the main thread
// (kotlinx's Dispatchers.Main.immediate, a SupervisorJob) that is cancelled when its lifecycle reaches ON_DESTROY.
package androidx.lifecycle;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

public final class r_2 implements CoroutineScope, u_2 {
    public final CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate());

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public void a(w_2 source, o_2 event) {
        if (event == o_2.ON_DESTROY) {
            source.e().f(this);
            JobKt.cancel(context, null);
        }
    }
}
