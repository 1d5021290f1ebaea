/*
 * Binds one object to one of three jobs through the untyped fields handle and host, whose meaning
 * depends on the constructor used. For broadcasts, host is a ReceiverHost whose context registers
 * an ActionReceiver built around this binding, with the filter supplied by the subclass. For
 * listeners, handle is a ListenerRegistry and host the StateListener to drop. For menus, handle is
 * a Context and host a MenuItemCache that is created on first use.
 */
package app.indicator;

import support.ListenerRegistry;

import android.content.Context;
import android.content.IntentFilter;
import android.view.MenuItem;

import compat.ReceiverHost;
import compat.ActionReceiver;

import java.util.HashSet;

import listener.StateListener;
import menu.MenuItemWrapper;
import modernBottomNav.MenuItemCache;

public abstract class BroadcastBinding {
    public Object handle;
    public Object host;

    public BroadcastBinding() {
    }

    public BroadcastBinding(Context context) {
        handle = context;
    }

    public BroadcastBinding(ListenerRegistry listenerRegistry, StateListener stateListener) {
        handle = listenerRegistry;
        host = stateListener;
    }

    public BroadcastBinding(ReceiverHost receiverHost) {
        host = receiverHost;
    }

    public abstract IntentFilter createIntentFilter();

    public abstract void dispatch();

    public abstract int getPriority();

    public void unregister() {
        ActionReceiver actionReceiver = (ActionReceiver) this.handle;
        if (actionReceiver != null) {
            try {
                ((ReceiverHost) this.host).context.unregisterReceiver(actionReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            this.handle = null;
        }
    }

    public void detach() {
        ListenerRegistry listenerRegistry = (ListenerRegistry) this.handle;
        HashSet listeners = listenerRegistry.listeners;
        // The callback fires only when this call really removed the listener and left the set
        // empty, so a second detach does not fire it again.
        if (listeners.remove((StateListener) this.host) && listeners.isEmpty()) {
            listenerRegistry.onLastListenerRemoved();
        }
    }

    public MenuItem wrapMenuItem(MenuItem menuItem) {
        if (!(menuItem instanceof F.a_2)) {
            return menuItem;
        }
        MenuItemCache menuItemCache = (MenuItemCache) this.host;
        if (menuItemCache == null) {
            menuItemCache = new MenuItemCache();
            this.host = menuItemCache;
        }
        F.a_2 supportMenuItem = (F.a_2) menuItem;
        // Each wrapped item maps to one wrapper, so repeated calls with the same item return the
        // same MenuItemWrapper.
        MenuItem cachedItem = (MenuItem) menuItemCache.getOrDefault(supportMenuItem, null);
        if (cachedItem != null) {
            return cachedItem;
        }
        MenuItemWrapper menuItemWrapper = new MenuItemWrapper((Context) this.handle, supportMenuItem);
        ((MenuItemCache) this.host).put(supportMenuItem, menuItemWrapper);
        return menuItemWrapper;
    }

    public void register() {
        // Dropping any earlier receiver first means a second register never leaves two receivers
        // active; with an empty filter nothing is registered and handle stays null.
        unregister();
        IntentFilter filter = createIntentFilter();
        if (filter.countActions() == 0) {
            return;
        }
        if (this.handle == null) {
            this.handle = new ActionReceiver(this);
        }
        ((ReceiverHost) this.host).context.registerReceiver((ActionReceiver) this.handle, filter);
    }
}
