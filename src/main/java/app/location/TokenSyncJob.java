/*
 * One-shot coroutine body that TrackingToggleJob launches when tracking turns on. If a token
 * cookie exists, the network is available and the buffer holds rows, it runs one flush through
 * flushIfEnabled.
 */
package app.location;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


public final class TokenSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationTracker tracker;

    public TokenSyncJob(LocationTracker locationTracker, Continuation continuation) {
        super(2, continuation);
        this.tracker = locationTracker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Makes a fresh copy through create and runs its body directly; the body has no suspension
        // point, so it finishes within this call.
        TokenSyncJob job = (TokenSyncJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String token = AuthCookies.getToken();
        if (token != null) {
            LocationTracker locationTracker = this.tracker;
            // The network check comes first, so the buffer count is never queried while offline.
            if (locationTracker.isNetworkAvailable() && locationTracker.repository.countBuffered() > 0) {
                locationTracker.flushIfEnabled(token);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TokenSyncJob(this.tracker, continuation);
    }
}
