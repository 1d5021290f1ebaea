// Stand-in for Sentry's replay persisting helper (renamed io.sentry.android.replay.util.c_2).
package io.sentry.android.replay.util;

import io.sentry.A1_2;

public class c_2 {
    public String f;
    public A1_2 g_2;
}
