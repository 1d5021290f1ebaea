// Stand-in for Sentry's cache strategy (renamed io.sentry.cache.c_2).
package io.sentry.cache;

import io.sentry.A1_2;

public class c_2 {
    public A1_2 f;
}
