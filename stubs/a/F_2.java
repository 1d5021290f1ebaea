// Stands for a renamed AndroidX activity callback handed to TaskRunnable case 7.
package a;

public abstract class F_2 {
}
