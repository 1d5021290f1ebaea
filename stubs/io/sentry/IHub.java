// Stand-in for Sentry's io.sentry.IHub.
package io.sentry;

import io.sentry.protocol.User;

public interface IHub {
    void setUser(User user);
}
