/*
 * Keeps a single ProviderChangeReceiver instance that every user references.
 */
package app.location;

public abstract class ReceiverHolder {
    public static final ProviderChangeReceiver receiver = new ProviderChangeReceiver();
}
