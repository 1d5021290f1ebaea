// Stands for Sentry's ITransport (r: flush within a timeout); nothing is sent.
package io.sentry;

public class Q_2 {
    public void r(long timeoutMillis) {
    }
}
