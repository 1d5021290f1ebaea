// Stands for Sentry's SentryLevel.
package io.sentry;

public enum k1_2 {
    DEBUG,
    ERROR
}
