package app.location;

import android.location.Location;
import android.os.Handler;

import app.host.BridgeHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Lambda;

/**
 * Delivers a location lookup result at most once. The resolved flag and handler come from the
 * caller, which may resolve them first.
 */
public final class LocationResultHandler extends Lambda implements Function1 {
    public final BridgeHost host;
    public final BooleanRef resolved;
    public final Handler timeoutHandler;
    public final Lambda callback;

    public LocationResultHandler(BridgeHost bridgeHost, BooleanRef booleanRef, Handler handler, Function1 function1) {
        super(1);
        this.host = bridgeHost;
        this.resolved = booleanRef;
        this.timeoutHandler = handler;
        this.callback = (Lambda) function1;
    }

    @Override
    public final Object invoke(Object obj) {
        Location location = (Location) obj;
        this.host.getClass();
        // A null location is still delivered, as temporarilyUnavailable, rather than dropped.
        LocationResult result = location == null ? LocationStatus.temporarilyUnavailable : new ValidLocation(location);
        Handler handler = this.timeoutHandler;
        Lambda resultCallback = this.callback;
        BooleanRef alreadyResolved = this.resolved;
        // Deliver only the first result and cancel the pending timeout
        if (!alreadyResolved.element) {
            alreadyResolved.element = true;
            // A null token removes every pending callback and message on this handler, not just
            // the timeout.
            handler.removeCallbacksAndMessages(null);
            ((Function1) resultCallback).invoke(result);
        }
        return Unit.INSTANCE;
    }
}
