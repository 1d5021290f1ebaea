// Stands for a renamed Sentry client holder (a: its SentryOptions).
package io.sentry;

public class D_2 {
    public A1_2 a;
}
