// Stand-in for Sentry's SpanId (renamed io.sentry.P1_2).
package io.sentry;

public class P1_2 {
}
