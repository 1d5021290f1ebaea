/*
 * ConnectivityManager callback that TrackingToggleJob registers for networks with the internet
 * capability. On every capability change, while trackingFlag is true and a token cookie exists, it
 * runs flushIfEnabled with that token.
 */
package app.location;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkRecoveryCallback extends ConnectivityManager.NetworkCallback {
    public final LocationTracker tracker;

    public NetworkRecoveryCallback(LocationTracker locationTracker) {
        this.tracker = locationTracker;
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(networkCapabilities, "capabilities");
        LocationTracker locationTracker = this.tracker;
        if (((Boolean) locationTracker.trackingFlag.getValue()).booleanValue()) {
            String token = AuthCookies.getToken();
            // Without a token cookie no flush is attempted.
            if (token == null) {
                return;
            }
            locationTracker.flushIfEnabled(token);
        }
    }
}
