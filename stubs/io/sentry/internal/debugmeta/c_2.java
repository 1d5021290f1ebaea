// Stands for a renamed merged library class: Sentry's JsonObjectWriter (p/I: begin/end object, Q: name,
// h0/e0: values) and AndroidX savedstate's SavedStateRegistry (X: registerSavedStateProvider). Writes nothing.
package io.sentry.internal.debugmeta;

import io.sentry.ILogger;
import io.sentry.z0_2;

public class c_2 implements z0_2 {
    /** Retrofit's executor callback: the call that delivers to the callback. */
    public Object h;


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
