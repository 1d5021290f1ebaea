// Stands for Sentry's SentryBaseEvent/SentryEvent.
package io.sentry;

public class d1 {
}
