// Stands for Sentry's SentryEnvelope.
package io.sentry;

public final class i1_2 {
}
