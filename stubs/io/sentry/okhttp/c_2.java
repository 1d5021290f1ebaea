// Stand-in for Sentry OkHttp integration's lambdas (renamed io.sentry.okhttp.c_2): i renders a proxy as text.
package io.sentry.okhttp;

import kotlin.jvm.functions.Function1;

public final class c_2 {
    /** Renders a resolved address as text. */
    public static final Function1 h = new Function1() {
        @Override
        public Object invoke(Object address) {
            return String.valueOf(address);
        }
    };

    public static final Function1 i = new Function1() {
        @Override
        public Object invoke(Object proxy) {
            return String.valueOf(proxy);
        }
    };
}
