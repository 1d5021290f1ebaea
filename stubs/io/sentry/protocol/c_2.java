// Stands for Sentry's protocol Contexts.
package io.sentry.protocol;

public final class c_2 {
}
