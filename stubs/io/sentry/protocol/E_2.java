// Stands for Sentry's protocol User.
package io.sentry.protocol;

public final class E_2 {
}
