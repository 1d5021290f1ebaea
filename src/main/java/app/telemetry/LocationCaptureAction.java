/*
 * One Function1 whose behavior is chosen by variant, with target and argument holding the captured
 * values that each branch casts as it needs. Variants 0 to 4 serve a handler dispatcher and the
 * Sentry replay and network span code. Any other variant handles a location result: it publishes
 * the state, and for a valid fix stores it, writes it to the location buffer table in a database
 * transaction and may sync. For a failure it reports the reason once per change. Exceptions from
 * every branch, checked ones included, are rethrown unchanged.
 */
package app.telemetry;

import buffer.LocationBufferDaoImpl;
import buffer.LocationBufferEntry;
import buffer.LocationBufferInsertAdapter;

import io.sentry.E_2;
import io.sentry.R0_2;
import io.sentry.R1;
import io.sentry.T_2;
import io.sentry.android.replay.capture.p_2;

import ir.ralsato.app.data.Location;
import ir.ralsato.app.data.LocationDatabase;
import app.common.BaseResult;
import ir.ralsato.app.service.LocationTrackingForegroundService;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.location.AuthCookies;
import app.location.LocationResult;
import app.location.LocationStatus;
import app.location.LocationTracker;
import app.location.ValidLocation;

import repository.LocationRepository;

public final class LocationCaptureAction extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke: 0 to 4 are specific cases, and every other value takes the
     * location path.
     */
    public final int variant;
    public final Object target;
    public final Object argument;

    public LocationCaptureAction(Object target, int variant, Object argument) {
        super(1);
        this.variant = variant;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.variant) {
                case 0: {
                    ((HandlerDispatcher) this.target).handler.removeCallbacks((Runnable) this.argument);
                    return Unit.INSTANCE;
                }
                case 1: {
                    io.sentry.android.replay.capture.l_2 emittableSegment = (io.sentry.android.replay.capture.l_2) obj;
                    io.sentry.android.replay.capture.g strategy = (io.sentry.android.replay.capture.g) this.target;
                    ArrayList pending = strategy.w;
                    // Queued segments are taken from the front of strategy.w, so they are sent in
                    // the order queued. An empty list gives null, which ends the loop.
                    io.sentry.android.replay.capture.j_2 queued = (io.sentry.android.replay.capture.j_2) (pending.isEmpty() ? null : pending.remove(0));
                    E_2 scopes;
                    // Send the queued segments first, pausing between each.
                    while (true) {
                        // Assigned before the null check, so scopes holds strategy.t even when
                        // nothing was queued.
                        scopes = strategy.t;
                        if (queued == null) {
                            break;
                        }
                        io.sentry.android.replay.capture.j_2.a(queued, scopes);
                        queued = (io.sentry.android.replay.capture.j_2) (pending.isEmpty() ? null : pending.remove(0));
                        // The pause follows each queued send, including the last one, before the
                        // new segment is sent.
                        Thread.sleep(100L);
                    }
                    // Only a j_2 segment is sent. Other l_2 results still flush the queue but send
                    // nothing and skip the timestamp callback.
                    if (emittableSegment instanceof io.sentry.android.replay.capture.j_2) {
                        io.sentry.android.replay.capture.j_2 created = (io.sentry.android.replay.capture.j_2) emittableSegment;
                        io.sentry.android.replay.capture.j_2.a(created, scopes);
                        // The timestamp of the segment just sent, from its a.z field, is passed to
                        // the callback held in argument.
                        Date timestamp = created.a.z;
                        ((A2.l_2) this.argument).i(timestamp);
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    io.sentry.rrweb.b_2 rrwebEvent = (io.sentry.rrweb.b_2) obj;
                    // Keeps only events whose time g is at or after the cutoff date in target. For
                    // example, with a cutoff of 1000 ms an event at 1000 is added and one at 999
                    // is skipped.
                    if (rrwebEvent.g >= ((Date) this.target).getTime()) {
                        ArrayList events = (ArrayList) this.argument;
                        events.add(rrwebEvent);
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    io.sentry.android.replay.capture.l_2 it = (io.sentry.android.replay.capture.l_2) obj;
                    if (it instanceof io.sentry.android.replay.capture.j_2) {
                        // Sends the segment through the scopes held in field t of the p_2
                        // strategy.
                        io.sentry.android.replay.capture.j_2.a((io.sentry.android.replay.capture.j_2) it, ((p_2) this.target).t);
                    }
                    // The file is deleted whether or not a segment was sent.
                    FilesKt.deleteRecursively((File) this.argument);
                    return Unit.INSTANCE;
                }
                case 4: {
                    T_2 span = (T_2) obj;
                    // Tags the span with the domain name held in target, and adds the address list
                    // only when it is not empty.
                    span.q((String) this.target, "domain_name");
                    if (!((List) this.argument).isEmpty()) {
                        // Addresses are joined with a comma and space, with no prefix or postfix.
                        // The limit of -1 means the "..." truncation never applies.
                        span.q(CollectionsKt.joinToString((List) this.argument, ", ", "", "", -1, "...", io.sentry.okhttp.c_2.h), "dns_addresses");
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    LocationResult state = (LocationResult) obj;
                    // Results that arrive while tracking is off are ignored and nothing is
                    // published.
                    if (((Boolean) ((LocationTracker) this.target).trackingFlag.getValue()).booleanValue()) {
                        LocationTracker tracker = (LocationTracker) this.target;
                        String reason = null;
                        LocationTrackingForegroundService service = (LocationTrackingForegroundService) this.argument;
                        // The raw state is published before it is classified, so observers see
                        // failures as well as fixes.
                        tracker.stateFlow.setValue(state);
                        if (state instanceof ValidLocation) {
                            // A valid fix clears the last failure reason, so a later failure is
                            // reported again even if it repeats the earlier reason.
                            service.lastFailureReason = null;
                            Location location = BaseResult.toLocation(((ValidLocation) state).location);
                            synchronized (tracker.captureLock) {
                                tracker.lastLocation = location;
                            }
                            // isMock may be null. Only an explicit TRUE sets the mock flag, so
                            // null counts as not mock.
                            tracker.mockLocationFlag.setValue(Intrinsics.areEqual(location.isMock(), Boolean.TRUE));
                            LocationRepository repository = tracker.repository;
                            // The entry's first value comes from System.nanoTime(), a monotonic
                            // clock. Its other values copy the fields of the location.
                            long nanoTime = System.nanoTime();
                            LocationBufferEntry entry = new LocationBufferEntry(nanoTime, location.getDateTime(), location.getLatitude(),
                                    location.getLongitude(), location.getAccuracy(), location.getAltitude(), location.getBearing(),
                                    location.isMock(), location.getProvider(), location.getSpeed());
                            LocationBufferDaoImpl dao = repository.dao;
                            T_2 parentSpan = R0_2.c();
                            T_2 span;
                            // A database span is opened only when R0_2.c() returns a parent.
                            // Otherwise span stays null and every later span call is skipped.
                            if (parentSpan != null) {
                                span = parentSpan.j("db.sql.room", "ir.ralsato.app.data.LocationBufferDao");
                            } else {
                                span = null;
                            }
                            // Insert the buffered location inside a database transaction.
                            LocationDatabase database = dao.database;
                            // The guard checks run before the transaction begins, so a misuse
                            // fails without leaving a transaction open.
                            database.assertNotSuspendingTransaction();
                            database.assertNotMainThread();
                            database.assertNotMainThread();
                            o0.a_2 writableDatabase = database.getOpenHelper().K();
                            database.invalidationTracker.c(writableDatabase);
                            if (writableDatabase.o()) {
                                writableDatabase.A();
                            } else {
                                writableDatabase.k();
                            }
                            try {
                                k0.m_2 insertAdapter = dao.insertionAdapter;
                                LocationDatabase adapterDatabase = insertAdapter.a;
                                adapterDatabase.assertNotMainThread();
                                o0.e_2 statement;
                                // compareAndSet claims the cached statement atomically. A caller
                                // that finds it already taken compiles a fresh INSERT statement
                                // instead.
                                if (insertAdapter.b.compareAndSet(false, true)) {
                                    statement = (o0.e_2) insertAdapter.c.getValue();
                                } else {
                                    adapterDatabase.assertNotMainThread();
                                    adapterDatabase.assertNotSuspendingTransaction();
                                    // With INSERT OR ABORT, a row that conflicts with an existing
                                    // one, such as a repeated id, makes the insert throw rather
                                    // than replace it.
                                    statement = adapterDatabase.getOpenHelper().K()
                                            .z("INSERT OR ABORT INTO `location_buffer` (`id`,`date_time`,`latitude`,`longitude`,`accuracy`,`altitude`,`bearing`,`isMock`,`provider`,`speed`) VALUES (?,?,?,?,?,?,?,?,?,?)");
                                }
                                try {
                                    LocationBufferInsertAdapter.bind(statement, entry);
                                    statement.M();
                                } finally {
                                    // Runs even when binding or executing throws, so the statement
                                    // always goes back to the adapter.
                                    insertAdapter.l(statement);
                                }
                                // Reached only after a successful insert; endTransaction()
                                // in the finally below ends the transaction in every case.
                                database.getOpenHelper().K().t();
                                if (span != null) {
                                    // Only a successful insert sets the OK status on the span. The
                                    // finally block still calls o() on it either way.
                                    span.d(R1.OK);
                                }
                            } finally {
                                database.endTransaction();
                                if (span != null) {
                                    span.o();
                                }
                            }
                            // Sync happens only after the row is written, and only with cookies
                            // present, a network available and tracking on (flushIfEnabled).
                            String token = AuthCookies.getToken();
                            if (token != null && tracker.isNetworkAvailable()) {
                                tracker.flushIfEnabled(token);
                            }
                        } else {
                            // Maps each known failure status to a reason string. loading maps to
                            // null, so it is published but never reported.
                            if (state.equals(LocationStatus.loading)) {
                                reason = null;
                            } else if (state.equals(LocationStatus.permissionDenied)) {
                                reason = "permission_denied";
                            } else if (state.equals(LocationStatus.permissionDeniedPermanently)) {
                                reason = "permission_denied_permanently";
                            } else if (state.equals(LocationStatus.servicesDisabled)) {
                                reason = "location_services_disabled";
                            } else if (state.equals(LocationStatus.temporarilyUnavailable)) {
                                reason = "location_unavailable";
                            } else if (state.equals(LocationStatus.timeout)) {
                                reason = "timeout";
                            } else if (!(state instanceof ValidLocation)) {
                                // Any other non-valid state throws. A ValidLocation cannot reach
                                // this point because the outer if already took it.
                                throw new NoWhenBranchMatchedException();
                            }
                            // Report each failure reason only once in a row.
                            if (reason != null && !Intrinsics.areEqual(reason, service.lastFailureReason)) {
                                // The reason is stored before the capture call, so a failed
                                // capture still stops the same reason from being sent again.
                                service.lastFailureReason = reason;
                                Map properties = MapsKt.mapOf(new Pair("reason", reason));
                                try {
                                    // Errors from the capture call are swallowed, so reporting can
                                    // never interrupt location handling.
                                    PosthogClient.capture("location_capture_failed", null, properties);
                                } catch (Throwable ignored) {
                                }
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, including the checked InterruptedException that Thread.sleep can
            // raise, leaves invoke unchanged. sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
