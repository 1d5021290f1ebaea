// Stands for a renamed Sentry replay callback taking the new segment's timestamp (i: invoke).
package A2;

public interface l_2 {
    Object i(Object value);
}
