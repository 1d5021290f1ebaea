package app.tracking;

import ir.ralsato.app.service.LocationTrackingForegroundService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The capture coroutine the foreground service starts. Its body is stopServiceWhenIdle() in
 * ServiceStopCoroutine.kt; label records that the body has been entered.
 */
public final class ServiceStopCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final LocationTrackingForegroundService service;

    public ServiceStopCoroutine(LocationTrackingForegroundService service, Continuation continuation) {
        super(2, continuation);
        this.service = service;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ServiceStopCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int i = this.label;
        if (i == 0) {
            ResultKt.throwOnFailure(obj);
            this.label = 1;
            if (ServiceStopCoroutineKt.stopServiceWhenIdle(this.service, this) == suspended) {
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
        return new ServiceStopCoroutine(this.service, continuation);
    }
}
