// Stands for a renamed resolvable future completed by a CallbackToFutureAdapter completer.
package P1;

public abstract class h_2 extends q.h_2 {
}
