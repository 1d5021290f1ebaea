// Stands for AndroidX appcompat's SerialExecutor (a: schedule the next task).
package f;

public abstract class o_2 {
    public abstract void a();
}
