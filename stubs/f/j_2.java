// Stands for a renamed AndroidX appcompat/activity owner holding its lifecycle (f_3).
package f;

public abstract class j_2 {
    public androidx.lifecycle.y_2 f_3;
}
