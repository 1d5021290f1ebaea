// Stand-in for Sentry's io.sentry.protocol.User.
package io.sentry.protocol;

/**
 * Holds only the id, unlike Sentry's fuller User.
 */
public final class User {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
