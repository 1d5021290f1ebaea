/*
 * A coroutine body that collects one of the tracker's state flows into an IntegrityChecker for the
 * activity, with mode choosing which flow. create copies every field into a fresh instance, invoke
 * starts that instance, and invokeSuspend runs as a two-state machine driven by label.
 */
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

import kotlinx.coroutines.flow.MutableStateFlow;

import splash.IntegrityChecker;

/**
 * Collects a tracker flag into IntegrityChecker: mode 0, the tracking flag, starts the tracking
 * service when it turns on; mode 1 (TrackerStartTask), the mock-location flag, goes to the
 * security gate.
 */
public class TrackerSetupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final LocationTracker tracker;
    public final int mode;
    /**
     * Resume point: 0 starts collecting, and 1 means collect has suspended and this call is its
     * resumption.
     */
    public int label;

    public TrackerSetupTask(Continuation continuation, MainActivity activity, LocationTracker tracker) {
        this(continuation, activity, tracker, 0);
    }

    TrackerSetupTask(Continuation continuation, MainActivity activity, LocationTracker tracker, int mode) {
        super(2, continuation);
        this.activity = activity;
        this.tracker = tracker;
        this.mode = mode;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // mode is copied too, so the mode 1 subclass keeps collecting the mock-location flag.
        return new TrackerSetupTask(continuation, activity, tracker, mode);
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
                MutableStateFlow flag = mode == 0 ? tracker.trackingFlag : tracker.mockLocationFlag;
                // collect returns the suspend marker when it parks, and this frame hands that
                // marker up unchanged.
                if (flag.collect(new IntegrityChecker(activity, mode), this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A resumption here can only carry a failure, such as cancellation, which
                // throwOnFailure rethrows.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Reached only if collect returned normally, which its Nothing return type rules out.
        throw new KotlinNothingValueException();
    }
}
