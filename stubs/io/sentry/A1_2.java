// Stand-in for Sentry's SentryOptions (renamed io.sentry.A1_2).
package io.sentry;

import io.sentry.util.thread.IMainThreadChecker;

import java.util.Collections;
import java.util.List;

/**
 * getLogger returns null, where Sentry's options default to a no-op logger.
 */
public class A1_2 {
    public List<P_2> getScopeObservers() {
        return Collections.emptyList();
    }

    public IMainThreadChecker getMainThreadChecker() {
        return new IMainThreadChecker();
    }

    public ILogger getLogger() {
        return null;
    }

    public ISerializer getSerializer() {
        return new ISerializer();
    }

    public long getShutdownTimeoutMillis() {
        return 0L;
    }

    public String getSpotlightConnectionUrl() {
        return null;
    }
}
