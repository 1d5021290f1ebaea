// Stands for Sentry's DataCategory.
package io.sentry;

public enum h_2 {
}
