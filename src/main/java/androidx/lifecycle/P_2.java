/*
 * Observer bound to one key and handle. Attaching registers it on a lifecycle and publishes the
 * handle's provider under the key in the registry. ON_DESTROY detaches it so it can be attached
 * again.
 */
package androidx.lifecycle;

public final class P_2 implements u_2, AutoCloseable {
    public boolean h;
    public final String f;
    public final O_2 g_2;

    public P_2(String key, O_2 handle) {
        this.f = key;
        this.g_2 = handle;

    }

    public final void l(y_2 lifecycle, io.sentry.internal.debugmeta.c_2 registry) {
        // A second attach without an ON_DESTROY in between throws.
        if (!this.h) {
            this.h = true;
            lifecycle.a(this);
            a0.y_2 provider = (a0.y_2) this.g_2.a.k;
            registry.X(this.f, provider);
        } else {
            throw new IllegalStateException("Already attached to lifecycleOwner");
        }
    }

    @Override
    public final void a(w_2 source, o_2 event) {
        if (event == o_2.ON_DESTROY) {
            this.h = false;
            source.e().f(this);
        }
    }

    @Override
    public final void close() {
    }
}
