// Stand-in for Sentry's SpanContext (renamed io.sentry.N1_2).
package io.sentry;

public class N1_2 {
    /** The origin. */
    public String n;

    public N1_2(io.sentry.protocol.t_2 traceId, P1_2 spanId, String operation, P1_2 parentSpanId, Object samplingDecision) {
    }
}
