// Stands for kotlinx-coroutines-android's resume runnable that HandlerContext posts for a delay (renamed A.h_2).
package A;

public abstract class h_2 implements Runnable {
}
