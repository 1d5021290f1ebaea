// Stand-in for Sentry's SpanStatus (renamed io.sentry.R1).
package io.sentry;

public enum R1 {
    OK,
    UNKNOWN_ERROR;

    public static R1 fromHttpStatusCode(int code) {
        return code >= 200 && code < 400 ? OK : UNKNOWN_ERROR;
    }
}
