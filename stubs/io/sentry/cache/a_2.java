// Stands for Sentry's CacheUtils (a: delete a cached file); nothing is cached here.
package io.sentry.cache;

import io.sentry.A1_2;

public final class a_2 {
    public static void a(A1_2 options, String directory, String fileName) {
    }
}
