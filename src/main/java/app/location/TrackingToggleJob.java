package app.location;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import appdata.DeleteAllLocationsStatement;

import buffer.LocationBufferDaoImpl;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import ir.ralsato.app.data.LocationDatabase;
import ir.ralsato.app.data.LocationDatabase_Impl;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.telemetry2.PosthogClient;

/**
 * Runs for each emission of the tracking flag. On true it restarts capture, registers the network
 * callback and starts the sync and polling coroutines. On false it stops capture and deletes every
 * buffered row.
 */
public final class TrackingToggleJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final BooleanRef initialized;
    public final LocationTracker tracker;
    public final androidx.lifecycle.r_2 scope;

    public TrackingToggleJob(BooleanRef booleanRef, LocationTracker locationTracker, androidx.lifecycle.r_2 lifecycleScope, Continuation continuation) {
        super(2, continuation);
        this.initialized = booleanRef;
        this.tracker = locationTracker;
        this.scope = lifecycleScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean value = (Boolean) obj;
        value.booleanValue();
        TrackingToggleJob job = (TrackingToggleJob) create(value, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean z = this.enabled;
        BooleanRef booleanRef = this.initialized;
        boolean alreadyInitialized = booleanRef.element;
        ISpan span = null;
        // The first emission only marks the state as seen; later changes are reported
        if (!alreadyInitialized) {
            booleanRef.element = true;
        } else if (z != LocationTracker.trackingActive) {
            LocationTracker.trackingActive = z;
            String str = z ? "location_tracking_started" : "location_tracking_stopped";
            Map properties = MapsKt.emptyMap();
            // Analytics failures are swallowed so they can never block the toggle itself.
            try {
                PosthogClient.capture(str, null, properties);
            } catch (Throwable unused) {
            }
        }
        LocationTracker locationTracker = this.tracker;
        if (z) {
            // Cancelling the old capture job and callback first means enabling twice never leaves
            // two polling loops running.
            locationTracker.stopCapture();
            if (locationTracker.networkCallback == null) {
                Object systemService = locationTracker.activity.getSystemService("connectivity");
                ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
                if (connectivityManager != null) {
                    locationTracker.networkCallback = new NetworkRecoveryCallback(locationTracker);
                    // Capability 12 is NET_CAPABILITY_INTERNET, so only networks offering internet
                    // trigger the callback.
                    NetworkRequest build = new NetworkRequest.Builder().addCapability(12).build();
                    NetworkRecoveryCallback networkRecoveryCallback = locationTracker.networkCallback;
                    Intrinsics.checkNotNull(networkRecoveryCallback);
                    connectivityManager.registerNetworkCallback(build, networkRecoveryCallback);
                }
            }
            TokenSyncJob tokenSyncJob = new TokenSyncJob(locationTracker, null);
            androidx.lifecycle.r_2 lifecycleScope = this.scope;
            BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, tokenSyncJob);
            // The polling job's handle is kept so stopCapture can cancel it. The token sync job is
            // not tracked.
            locationTracker.captureJob = BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SessionPollCoroutine(locationTracker, null));
        } else {
            // Disabling discards all buffered locations, including ones never uploaded.
            locationTracker.stopCapture();
            LocationBufferDaoImpl bridgeHost = (LocationBufferDaoImpl) locationTracker.databaseProvider.host;
            bridgeHost.getClass();
            ISpan parentSpan = Sentry.getSpan();
            if (parentSpan != null) {
                span = parentSpan.startChild("db.sql.room", "ir.ralsato.app.data.LocationBufferDao");
            }
            LocationDatabase locationDatabase = (LocationDatabase_Impl) bridgeHost.database;
            locationDatabase.assertNotInTransaction();
            k0.m_2 deleteStatement = (DeleteAllLocationsStatement) bridgeHost.dao;
            LocationDatabase locationDatabase2 = (LocationDatabase_Impl) deleteStatement.a;
            locationDatabase2.assertNotMainThread();
            o0.e_2 statement;
            // The cached statement is handed to one user at a time. If another holder has it, a
            // fresh DELETE is compiled instead.
            if (((AtomicBoolean) deleteStatement.b).compareAndSet(false, true)) {
                statement = (o0.e_2) ((Lazy) deleteStatement.c).getValue();
            } else {
                locationDatabase2.assertNotMainThread();
                locationDatabase2.assertNotInTransaction();
                statement = locationDatabase2.getOpenHelper().K().z("DELETE FROM location_buffer");
            }
            try {
                locationDatabase.assertNotMainThread();
                locationDatabase.assertNotMainThread();
                o0.a_2 writableDatabase = locationDatabase.getOpenHelper().K();
                locationDatabase.invalidationTracker.c(writableDatabase);
                if (writableDatabase.o()) {
                    writableDatabase.A();
                } else {
                    writableDatabase.k();
                }
                try {
                    statement.w();
                    locationDatabase.getOpenHelper().K().t();
                    // The span is marked OK only when both preceding calls returned without
                    // throwing.
                    if (span != null) {
                        span.d(SpanStatus.OK);
                    }
                } finally {
                    // Runs whether or not the delete threw, so the span is always finished.
                    locationDatabase.startInvalidationTracking();
                    if (span != null) {
                        span.finish();
                    }
                }
            } finally {
                // The statement goes back to the DAO even when the delete or transaction setup
                // throws.
                deleteStatement.l(statement);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TrackingToggleJob trackingToggleJob = new TrackingToggleJob(this.initialized, this.tracker, this.scope, continuation);
        // The initialized ref and scope are shared by every job made from this one, so
        // first-emission state carries across emissions.
        trackingToggleJob.enabled = (Boolean) obj;
        return trackingToggleJob;
    }
}
