// Stands for a renamed merged library class: Sentry's JsonObjectWriter (p/I: begin/end object, Q: name,
// h0/e0: values) and AndroidX savedstate's SavedStateRegistry (X: registerSavedStateProvider). Writes nothing.
// Kind 14 is kotlinx's onEach flow (flow g, action h), collected through the real FlowKt.onEach.
package io.sentry.internal.debugmeta;

import io.sentry.ILogger;
import io.sentry.z0_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public class c_2 implements z0_2, Flow {
    /** Retrofit's executor callback: the call that delivers to the callback. */
    public Object h;
    public Object g;
    public int kind;

    public c_2() {
    }

    public c_2(Object g, int kind, Object h) {
        this.g = g;
        this.kind = kind;
        this.h = h;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return FlowKt.onEach((Flow) g, (Function2) h).collect(collector, continuation);
    }

    public void p() {
    }

    public void I() {
    }

    public void Q(String name) {
    }

    public void h0(String value) {
    }

    public void e0(ILogger logger, Object value) {
    }

    public void X(String key, a0.y_2 provider) {
    }
}
