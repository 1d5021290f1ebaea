/*
 * Receives a fix that may be null, wraps it as a LocationResult and passes it to the callback at
 * most once, guarded by a BooleanRef and a Handler that the caller supplies.
 */
package app.location;

import android.location.Location;
import android.os.Handler;

import app.host.BridgeHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Lambda;

public final class LocationResultHandler extends Lambda implements Function1 {
    public final BridgeHost host;
    /**
     * The flag is set before the callback runs, so any later invocation sharing this flag delivers
     * nothing.
     */
    public final BooleanRef resolved;
    public final Handler timeoutHandler;
    public final Function1 callback;

    public LocationResultHandler(BridgeHost host, BooleanRef resolved, Handler timeoutHandler, Function1 callback) {
        super(1);
        this.host = host;
        this.resolved = resolved;
        this.timeoutHandler = timeoutHandler;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        Location location = (Location) obj;
        this.host.getClass();
        // A null location is still delivered, as temporarilyUnavailable, rather than dropped.
        LocationResult result = location == null ? LocationStatus.temporarilyUnavailable : new ValidLocation(location);
        Handler handler = this.timeoutHandler;
        Function1 resultCallback = this.callback;
        BooleanRef alreadyResolved = this.resolved;
        // Deliver only the first result and cancel the pending timeout
        if (!alreadyResolved.element) {
            alreadyResolved.element = true;
            // Passing null removes every pending callback and message on this handler, not only
            // one timeout runnable.
            handler.removeCallbacksAndMessages(null);
            resultCallback.invoke(result);

        }
        return Unit.INSTANCE;
    }
}
