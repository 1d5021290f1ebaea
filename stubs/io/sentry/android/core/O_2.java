// Stand-in for Sentry Android's LifecycleWatcher (renamed io.sentry.android.core.O_2).
package io.sentry.android.core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class O_2 {
    public final AtomicLong f = new AtomicLong();
    public final AtomicBoolean g = new AtomicBoolean();
}
