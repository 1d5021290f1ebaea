// Stands for Sentry's ISpan (the calls the location buffer makes on a database span).
package io.sentry;

public interface ISpan {
    ISpan startChild(String operation, String description);

    void d(SpanStatus status);

    void finish();
}
