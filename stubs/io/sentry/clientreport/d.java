// Stands for Sentry's DiscardReason.
package io.sentry.clientreport;

public enum d {
}
