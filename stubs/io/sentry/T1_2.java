// Stands for Sentry's breadcrumb collection as stored by the scope cache.
package io.sentry;

public final class T1_2 {
}
