// Stands for Sentry's SpanStatus.
package io.sentry;

public enum SpanStatus {
    OK
}
