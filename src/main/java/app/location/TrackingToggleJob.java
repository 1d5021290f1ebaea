package app.location;

import D2.t_2;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import appdata.BridgeHost;
import appdata.DeleteAllLocationsStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import ir.ralsato.app.data.LocationDatabase;
import ir.ralsato.app.data.LocationDatabase_Impl;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function2;

import kotlinbase.SynchronizedLazyImpl;
import kotlinbase.Unit;
import kotlincoroutines.Continuation;
import kotlinjvm.BooleanRef;
import kotlinjvm.Intrinsics;
import kotlinsuspend.SuspendLambda;

import app.telemetry2.PosthogClient;

/**
 * Runs for each emission of the tracking flag. On true it restarts capture, registers the network
 * callback and starts the sync and polling coroutines. On false it stops capture and deletes every
 * buffered row.
 */
public final class TrackingToggleJob extends SuspendLambda implements Function2 {
    public boolean enabled;
    public final BooleanRef initialized;
    public final LocationTracker tracker;
    public final androidx.lifecycle.r_2 scope;

    public TrackingToggleJob(BooleanRef booleanRef, LocationTracker locationTracker, androidx.lifecycle.r_2 lifecycleScope, Continuation continuation) {
        super(continuation);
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
        L1.b_2.L(obj);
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
            t_2 properties = t_2.f;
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
            Z2.t_2.k(lifecycleScope, null, tokenSyncJob, 3);
            // The polling job's handle is kept so stopCapture can cancel it. The token sync job is
            // not tracked.
            locationTracker.captureJob = Z2.t_2.k(lifecycleScope, null, new SessionPollCoroutine(locationTracker, null), 3);
        } else {
            // Disabling discards all buffered locations, including ones never uploaded.
            locationTracker.stopCapture();
            BridgeHost bridgeHost = (BridgeHost) locationTracker.databaseProvider.host;
            bridgeHost.getClass();
            ISpan parentSpan = Sentry.getSpan();
            if (parentSpan != null) {
                span = parentSpan.startChild("db.sql.room", "ir.ralsato.app.data.LocationBufferDao");
            }
            LocationDatabase locationDatabase = (LocationDatabase_Impl) bridgeHost.database;
            locationDatabase.b();
            k0.m_2 deleteStatement = (DeleteAllLocationsStatement) bridgeHost.dao;
            LocationDatabase locationDatabase2 = (LocationDatabase_Impl) deleteStatement.a;
            locationDatabase2.a();
            o0.e_2 statement;
            // The cached statement is handed to one user at a time. If another holder has it, a
            // fresh DELETE is compiled instead.
            if (((AtomicBoolean) deleteStatement.b).compareAndSet(false, true)) {
                statement = (o0.e_2) ((SynchronizedLazyImpl) deleteStatement.c).getValue();
            } else {
                locationDatabase2.a();
                locationDatabase2.b();
                statement = locationDatabase2.f().K().z("DELETE FROM location_buffer");
            }
            try {
                locationDatabase.a();
                locationDatabase.a();
                o0.a_2 writableDatabase = locationDatabase.f().K();
                locationDatabase.d.c(writableDatabase);
                if (writableDatabase.o()) {
                    writableDatabase.A();
                } else {
                    writableDatabase.k();
                }
                try {
                    statement.w();
                    locationDatabase.f().K().t();
                    // The span is marked OK only when both preceding calls returned without
                    // throwing.
                    if (span != null) {
                        span.d(SpanStatus.OK);
                    }
                } finally {
                    // Runs whether or not the delete threw, so the span is always finished.
                    locationDatabase.i();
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
