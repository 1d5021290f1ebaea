// Stands for Sentry's RRWebEvent (renamed io.sentry.rrweb.b_2; g: its timestamp in milliseconds).
package io.sentry.rrweb;

public class b_2 {
    public long g;
}
