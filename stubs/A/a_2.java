// Stands for a renamed Sentry replay task (a Runnable run under a logged guard).
package A;

public abstract class a_2 implements Runnable {
}
