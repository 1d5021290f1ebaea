/*
 * Runs pollSession for one LocationTracker as a two-argument suspendable lambda. invoke uses
 * create to make a fresh copy bound to the given continuation, then starts it. invokeSuspend then
 * moves through label 0, which enters the body, and label 1, which is a resume after the body
 * suspended. The tracker is the only state passed from one copy to the next.
 */
package app.location;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The polling coroutine started when tracking turns on. Its body is pollSession() in
 * SessionPollCoroutine.kt; label records that the body has been entered, so a resume after a delay
 * only finishes this lambda.
 */
public final class SessionPollCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final LocationTracker tracker;

    public SessionPollCoroutine(LocationTracker locationTracker, Continuation continuation) {
        super(2, continuation);
        this.tracker = locationTracker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument reaches create but is not used there, so the body sees only the
        // tracker.
        return ((SessionPollCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int i = this.label;
        if (i == 0) {
            ResultKt.throwOnFailure(obj);
            // label is set before the call so a later resume takes the second branch, which only
            // rethrows a failure and returns Unit instead of entering pollSession a second time.
            this.label = 1;
            if (SessionPollCoroutineKt.pollSession(this.tracker, this) == suspended) {
                return suspended;
            }
        } else if (i == 1) {
            ResultKt.throwOnFailure(obj);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // label is not copied, so each new instance starts at 0.
        return new SessionPollCoroutine(this.tracker, continuation);
    }
}
