// Stands for Sentry's ILogger (j: log with a throwable, n: log a formatted message).
package io.sentry;

public interface ILogger {
    void j(k1_2 level, String message, Throwable throwable);

    void n(k1_2 level, String message, Object... args);
}
