// Stand-in for Sentry's LazyEvaluator.Evaluator (renamed io.sentry.util.c_2).
package io.sentry.util;

public interface c_2 {
    Object f();
}
