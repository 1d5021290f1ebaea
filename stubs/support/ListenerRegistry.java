// Stands for a renamed library listener registry (the listener set and its last-listener-removed hook).
package support;

import java.util.HashSet;

public abstract class ListenerRegistry {
    public final HashSet listeners = new HashSet();

    public abstract void onLastListenerRemoved();
}
