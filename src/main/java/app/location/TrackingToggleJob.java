/*
 * Reacts to each emitted tracking Boolean. invoke creates a new instance through create, which
 * stores the Boolean in enabled and passes on the shared initialized flag, and then runs
 * invokeSuspend directly. The body reports start and stop analytics by comparing against the
 * static LocationTracker.trackingActive. It then either restarts sync for the tracker, or stops
 * sync and clears the buffer table inside a database transaction on the calling thread.
 */
package app.location;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;


import buffer.LocationBufferDaoImpl;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import ir.ralsato.app.data.LocationDatabase;

import java.util.Map;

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

import app.telemetry.PosthogClient;

/**
 * Runs for each emission of the tracking flag. On true it restarts sync, registers the network
 * callback and starts the sync and polling coroutines. On false it stops sync and deletes every
 * buffered row.
 */
public final class TrackingToggleJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Copied from the emitted value by create; each emission runs in its own instance.
     */
    public boolean enabled;
    /**
     * Shared by every copy made in create, so only the first emission across all of them is
     * treated as the initial one.
     */
    public final BooleanRef initialized;
    public final LocationTracker tracker;
    /**
     * Scope in which the token sync and polling coroutines are launched.
     */
    public final androidx.lifecycle.r_2 scope;

    public TrackingToggleJob(BooleanRef initialized, LocationTracker locationTracker, androidx.lifecycle.r_2 lifecycleScope, Continuation continuation) {
        super(2, continuation);
        this.initialized = initialized;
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
        boolean trackingOn = this.enabled;
        BooleanRef initialized = this.initialized;
        ISpan span = null;
        // The first emission only marks the state as seen; later changes are reported
        if (!initialized.element) {
            initialized.element = true;
        } else if (trackingOn != LocationTracker.trackingActive) {
            LocationTracker.trackingActive = trackingOn;
            String eventName = trackingOn ? "location_tracking_started" : "location_tracking_stopped";
            Map properties = MapsKt.emptyMap();
            // Analytics failures are swallowed, so they cannot stop the toggle from going on to
            // sync or clear.
            try {
                PosthogClient.capture(eventName, null, properties);
            } catch (Throwable unused) {
            }
        }
        LocationTracker locationTracker = this.tracker;
        if (trackingOn) {
            // Cancelling the old sync job and callback first means enabling twice never leaves
            // two polling loops running.
            locationTracker.stopSync();
            // A callback is registered only when none is held and a ConnectivityManager exists;
            // the stopSync call above has just cleared any earlier one.
            if (locationTracker.networkCallback == null) {
                Object systemService = locationTracker.activity.getSystemService("connectivity");

                ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
                if (connectivityManager != null) {
                    locationTracker.networkCallback = new NetworkRecoveryCallback(locationTracker);
                    // Only networks offering internet trigger the callback.
                    NetworkRequest request = new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
                    NetworkRecoveryCallback networkRecoveryCallback = locationTracker.networkCallback;
                    Intrinsics.checkNotNull(networkRecoveryCallback);
                    connectivityManager.registerNetworkCallback(request, networkRecoveryCallback);
                }
            }
            // Gives one flush attempt right away, in its own coroutine, separate from the polling
            // job.
            TokenSyncJob tokenSyncJob = new TokenSyncJob(locationTracker, null);
            androidx.lifecycle.r_2 lifecycleScope = this.scope;
            BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, tokenSyncJob);
            // The polling job's handle is kept so stopSync can cancel it. The token sync job is
            // not tracked.
            locationTracker.syncJob = BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SessionPollCoroutine(locationTracker, null));
        } else {
            // Stopping sync first cancels the polling job and unregisters the network callback, so
            // network changes no longer start flushes while the rows are deleted.
            locationTracker.stopSync();
            LocationBufferDaoImpl dao = locationTracker.repository.dao;
            dao.getClass();
            ISpan parentSpan = Sentry.getSpan();
            if (parentSpan != null) {
                span = parentSpan.startChild("db.sql.room", "ir.ralsato.app.data.LocationBufferDao");
            }
            LocationDatabase locationDatabase = dao.database;
            locationDatabase.assertNotSuspendingTransaction();
            k0.m_2 deleteStatement = dao.deleteAllStatement;
            LocationDatabase statementDatabase = deleteStatement.a;
            statementDatabase.assertNotMainThread();
            o0.e_2 statement;
            // When compareAndSet on deleteStatement.b succeeds, the statement from
            // deleteStatement.c is used; when it fails, a separate statement for the same DELETE
            // is compiled from the writable database.
            if (deleteStatement.b.compareAndSet(false, true)) {
                statement = (o0.e_2) deleteStatement.c.getValue();
            } else {
                statementDatabase.assertNotMainThread();
                statementDatabase.assertNotSuspendingTransaction();
                statement = statementDatabase.getOpenHelper().K().z("DELETE FROM location_buffer");
            }
            // The outer finally hands the statement back to deleteStatement on every path, whether
            // the delete succeeds or throws.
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
                    // The DELETE runs inside the transaction begun above. The span is marked OK
                    // only if both calls complete, while endTransaction and span.finish in the
                    // finally run either way.
                    statement.w();
                    locationDatabase.getOpenHelper().K().t();
                    if (span != null) {
                        span.d(SpanStatus.OK);
                    }
                } finally {
                    locationDatabase.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            } finally {
                deleteStatement.l(statement);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TrackingToggleJob trackingToggleJob = new TrackingToggleJob(this.initialized, this.tracker, this.scope, continuation);
        trackingToggleJob.enabled = (Boolean) obj;
        return trackingToggleJob;
    }
}
