// Stands for Retrofit's BuiltInFactories (renamed x3.a_2; a: default call adapters, b: default converters). The real
// Retrofit that E0.d hands on to adds its own defaults, so these lists are empty.
package x3;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class a_2 {
    public List a(Executor callbackExecutor) {
        return new ArrayList();
    }

    public List b() {
        return new ArrayList();
    }
}
