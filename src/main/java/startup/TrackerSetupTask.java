package startup;

import app.location.LocationTracker;

import ir.ralsato.app.MainActivity;

import kotlin.KotlinNothingValueException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import splash.IntegrityChecker;

/**
 * Collects the tracker's tracking flag into IntegrityChecker mode 0, which starts the tracking
 * service when the flag turns on.
 */
public final class TrackerSetupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final LocationTracker tracker;
    public int label;

    public TrackerSetupTask(Continuation continuation, MainActivity activity, LocationTracker tracker) {
        super(2, continuation);
        this.activity = activity;
        this.tracker = tracker;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new TrackerSetupTask(continuation, activity, tracker);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TrackerSetupTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                // A state flow never completes, so collecting only ends by cancellation.
                if (tracker.trackingFlag.collect(new IntegrityChecker(activity, 0), this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        throw new KotlinNothingValueException();
    }
}
