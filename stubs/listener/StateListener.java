// Stands for a renamed library state listener kept in a ListenerRegistry.
package listener;

public interface StateListener {
}
