// Stands for Sentry's Session.
package io.sentry;

public final class J1_2 {
}
