// Stands for AndroidX lifecycle's repeatOnLifecycle launch block; runs the given block (the mutex is not taken).
package androidx.lifecycle;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.sync.Mutex;

public final class H implements Function2 {
    public final Function2 block;

    public H(Mutex mutex, Function2 block, Continuation continuation) {
        this.block = block;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return block.invoke(scope, continuation);
    }
}
