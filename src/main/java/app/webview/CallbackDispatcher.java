/*
 * Routes many unrelated callback interfaces through one class: the kind chosen at construction
 * picks the behaviour, and target holds the object that behaviour acts on. Each use casts target
 * to the type its kind or method expects, so a kind and its target must be paired correctly when
 * an instance is built. Only the two final fields are held, so calls share no mutable state inside
 * this class. The behaviours include answering web-page permission requests, updating Sentry
 * objects, pruning and reporting from a SQLite event store, reading a registration result bundle,
 * posting gzipped JSON over HTTP, forwarding location payloads and committing input-method
 * content.
 */
package app.webview;

import I1.C_2;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ContentInfo;
import android.util.Log;

import app.location.LocationResultHandler;
import app.location.SessionHolder;
import app.warnings.LocationWarnings;

import g2.E_2;
import g2.G_2;
import g2.v_2;

import io.sentry.A1_2;
import io.sentry.J0_2;
import io.sentry.K0_2;
import io.sentry.L0_2;
import io.sentry.L1_2;
import io.sentry.N1_2;
import io.sentry.P1_2;
import io.sentry.P_2;
import io.sentry.android.core.O_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class CallbackDispatcher implements c.b_2, H0.b_2, G0.h_2, O1.e_2, i1.a_2, i1.d, L0_2, io.sentry.util.c_2, J0_2, i1.f_2 {
    /**
     * Selects the branch in d, g, i and k; every other method ignores it and assumes one fixed
     * target type.
     */
    public final int kind;
    /**
     * Cast on each use to the type the called method or kind expects; a mismatched pairing fails
     * with ClassCastException only when that method runs.
     */
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds the kind 18 instance, which d uses to name the scope after the fragment's class; the
     * integration argument is not stored.
     */
    public CallbackDispatcher(io.sentry.android.fragment.d integration, a0.p_2 fragment) {
        kind = 18;
        target = fragment;
    }

    /**
     * Stores a fresh v2.c_2 built from 14 in the scope's q, ignoring the previous value passed in.
     * It then builds an N1_2 from that value's g_2 and h fields with "default", sets its n to
     * "auto" and hands it, with the scope, to each observer from scope.j.
     */
    @Override
    public void a(v2.c_2 previous) {
        v2.c_2 freshContext = new v2.c_2(14);
        K0_2 scope = (K0_2) this.target;
        scope.q = freshContext;
        N1_2 spanContext = new N1_2((io.sentry.protocol.t_2) freshContext.g_2, (P1_2) freshContext.h, "default", null, null);
        spanContext.n = "auto";
        for (P_2 observer : scope.j.getScopeObservers()) {
            observer.b(spanContext, scope);
        }
    }

    /**
     * Walks every cursor row, passing column 0 as an int, the MESSAGE_TOO_OLD reason and column 1
     * as a string to the database's G, and returns null. In g kind 2 the query selects COUNT(*)
     * then transport_name, so each call records one transport's count of expired events.
     */
    @Override
    public Object b(Object input) {
        Cursor cursor = (Cursor) input;
        G0.j_2 database = (G0.j_2) this.target;
        // Fails fast with NullPointerException when target is null.
        database.getClass();
        while (cursor.moveToNext()) {
            database.G(cursor.getInt(0), C0.c_2.MESSAGE_TOO_OLD, cursor.getString(1));
        }
        return null;
    }

    /**
     * Reads the task outcome under its lock: an unfinished or cancelled task throws, an
     * IOException failure is rethrown as is, and any other stored failure is wrapped in i1.h_2.
     */
    @Override
    public Object c(i1.q_2 task) throws IOException {
        Q0.d registrar = (Q0.d) target;
        registrar.getClass();
        Object result;
        synchronized (task.a) {
            if (!task.c) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (task.d) {
                throw new CancellationException("Task is already canceled.");
            }
            if (IOException.class.isInstance(task.f)) {
                throw IOException.class.cast(task.f);
            }
            Exception failure = task.f;
            if (failure != null) {
                throw new i1.h_2(failure);
            }
            result = task.e;
        }
        Bundle response = (Bundle) result;
        // A null result Bundle is reported as SERVICE_NOT_AVAILABLE.
        if (response == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // registration_id wins; only when it is absent is the unregistered value returned in its
        // place, so callers receive either string.
        String registrationId = response.getString("registration_id");
        if (registrationId != null) {
            return registrationId;
        }
        registrationId = response.getString("unregistered");
        if (registrationId != null) {
            return registrationId;
        }
        // Error "RST" maps to INSTANCE_ID_RESET and any other error text becomes the message as
        // is; a bundle with none of the three keys is logged and treated as unavailable.
        String error = response.getString("error");
        if ("RST".equals(error)) {
            throw new IOException("INSTANCE_ID_RESET");
        }
        if (error != null) {
            throw new IOException(error);
        }
        io.sentry.android.core.t_2.v("FirebaseMessaging", "Unexpected response: " + response, new Throwable());
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    @Override
    public void d(K0_2 scope) {
        switch (kind) {
            // Kind 14: the target String is passed to scope.c.
            case 14:
                scope.c((String) target);
                break;
            case 15: {
                // Kind 15: records the session's start time in watcher.f only while f still holds
                // 0, so the first session seen wins, then sets flag g.
                O_2 watcher = (O_2) target;
                if (watcher.f.get() == 0L) {
                    L1_2 session = scope.k;
                    if (session != null) {
                        Date timestamp = session.f;
                        Date copy = timestamp == null ? null : (Date) timestamp.clone();
                        if (copy != null) {
                            AtomicLong startTime = watcher.f;
                            Date start = session.f;
                            startTime.set((start != null ? (Date) start.clone() : null).getTime());
                            watcher.g.set(true);
                        }
                    }
                }
                break;
            }
            case 16: {
                // Kind 16: sets the flag once the scope has a session with a non-null date; this
                // branch never clears it.
                AtomicBoolean hasTransaction = (AtomicBoolean) target;
                L1_2 session = scope.k;
                if (session != null) {
                    Date timestamp = session.f;
                    Date copy = timestamp == null ? null : (Date) timestamp.clone();
                    if (copy != null) {
                        hasTransaction.set(true);
                    }
                }
                break;
            }
            case 17: {
                io.sentry.android.core.internal.gestures.f_2 listener = (io.sentry.android.core.internal.gestures.f_2) target;
                listener.getClass();
                // Kind 17: under scope.m's lock, scope.a() is called only when scope.a is the very
                // object held in listener.e, so a value set by another listener is left alone.
                synchronized (scope.m) {
                    if (scope.a == listener.e) {
                        scope.a();
                    }
                }
                break;
            }
            case 18: {
                a0.p_2 fragment = (a0.p_2) target;
                Intrinsics.checkNotNullParameter(fragment, "$fragment");
                Intrinsics.checkNotNullParameter(scope, "it");
                // The canonical name is null for anonymous and local classes, so the simple name
                // is used instead; for an anonymous class that is an empty string.
                String name = fragment.getClass().getCanonicalName();
                if (name == null) {
                    name = fragment.getClass().getSimpleName();
                }
                scope.c(name);
                break;
            }
            case 19: {
                // Kind 19: the strategy's i() result is passed to scope.b.
                io.sentry.android.replay.capture.d captureStrategy = (io.sentry.android.replay.capture.g) target;
                Intrinsics.checkNotNullParameter(captureStrategy, "this$0");
                Intrinsics.checkNotNullParameter(scope, "it");
                scope.b(captureStrategy.i());
                break;
            }
            default: {
                // Every kind without its own case lands here, so its target must be an
                // io.sentry.android.replay.capture.p_2.
                io.sentry.android.replay.capture.d captureStrategy = (io.sentry.android.replay.capture.p_2) this.target;
                Intrinsics.checkNotNullParameter(captureStrategy, "this$0");
                Intrinsics.checkNotNullParameter(scope, "it");
                scope.b(captureStrategy.i());
                String screen = scope.c;
                String screenName = null;
                if (screen != null) {
                    // Keeps the text after the last dot, or the whole string when there is none:
                    // "a.b.MainActivity" gives "MainActivity".
                    screenName = StringsKt.substringAfterLast(screen, '.', screen);
                }
                KProperty property = io.sentry.android.replay.capture.d.r[2];
                io.sentry.android.replay.capture.c_2 delegate = captureStrategy.l;
                delegate.getClass();
                Intrinsics.checkNotNullParameter(property, "property");
                // getAndSet swaps in the new name and returns the old one in a single atomic step,
                // so the comparison below sees exactly the value replaced.
                Object previous = delegate.a.getAndSet(screenName);
                // Notify only when the stored screen value actually changed
                if (!Intrinsics.areEqual(previous, screenName)) {
                    io.sentry.android.replay.capture.b_2 change = new io.sentry.android.replay.capture.b_2(previous, screenName, delegate.c, 5);
                    io.sentry.android.replay.capture.d strategy = delegate.b;
                    A1_2 options = strategy.a;
                    // When the checker's a() returns true the change runs on the strategy's k()
                    // executor through submitSafely; otherwise b() runs inline on the current
                    // thread.
                    if (options.getMainThreadChecker().a()) {
                        SessionHolder.submitSafely(strategy.k(), options, "CaptureStrategy.runInBackground", new C_2(19, change));
                    } else {
                        change.b();
                    }
                }
                break;
            }
        }
    }

    /**
     * Folds the permission result map into one status and sends it to the pending web request.
     */
    @Override
    public void e(Object input) {
        Map permissions = (Map) input;
        WebBridge bridge = (WebBridge) target;
        Intrinsics.checkNotNullParameter(bridge, "this$0");
        Intrinsics.checkNotNullParameter(permissions, "permissions");

        // Camera or fine location granted keeps GRANTED; otherwise coarse location alone gives
        // NOT_GRANTED. Otherwise, on API 33 and up with notifications granted, GRANTED stays. In
        // every remaining case the state becomes BLOCKED only if no value in the map is true. For
        // example, all three location and camera entries false on API 30 gives BLOCKED, as does an
        // empty map.
        PermissionState permissionState = PermissionState.GRANTED;
        if (!Intrinsics.areEqual(permissions.get("android.permission.CAMERA"), Boolean.TRUE) &&
                !Intrinsics.areEqual(permissions.get("android.permission.ACCESS_FINE_LOCATION"), Boolean.TRUE)) {
            if (Intrinsics.areEqual(permissions.get("android.permission.ACCESS_COARSE_LOCATION"), Boolean.TRUE)) {
                permissionState = PermissionState.NOT_GRANTED;
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || !Intrinsics.areEqual(permissions.get("android.permission.POST_NOTIFICATIONS"), Boolean.TRUE)) {
                // Blocked unless at least one requested permission was granted
                boolean anyGranted = false;
                for (Object granted : permissions.values()) {
                    if ((Boolean) granted) {
                        anyGranted = true;
                        break;
                    }
                }
                if (!anyGranted) {
                    permissionState = PermissionState.BLOCKED;
                }
            }
        }

        // With no pending id no reply is sent, but the location warnings are still refreshed.
        String callbackId = bridge.pendingRequestId;
        if (callbackId != null) {
            bridge.runOnWebView(callbackId, WebBridge.buildResponse("success", " status: '" + permissionState + "'"));
        }
        LocationWarnings.refresh(bridge.activity);
    }

    /**
     * Returns the serializer from the target's f field; kind is ignored.
     */
    @Override
    public Object f() {
        return ((io.sentry.cache.c_2) target).f.getSerializer();
    }

    @Override
    public Object g() {
        Object target = this.target;
        switch (kind) {
            // Kind 1: queries the dropped-event rows inside one transaction; whatever S returns
            // for that cursor and the E0.b_2 handler, built with cache and result, becomes the
            // method's result.
            case 1: {
                G0.j_2 eventStore = (G0.j_2) target;
                eventStore.getClass();
                // result starts with a null g_2 and i, an empty list in h and an empty f, before
                // the handler receives it.
                v_2 result = new v_2();
                result.g_2 = null;
                result.h = new ArrayList();
                result.i = null;
                result.f = "";
                HashMap cache = new HashMap();
                SQLiteDatabase writable = eventStore.a();
                writable.beginTransaction();
                C0.a_2 metrics;
                try {
                    metrics = (C0.a_2) G0.j_2.S(writable.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]),
                            new E0.b_2(eventStore, cache, result, 3));
                    writable.setTransactionSuccessful();
                } finally {
                    // endTransaction rolls back unless setTransactionSuccessful ran, so a failing
                    // query leaves the database unchanged.
                    writable.endTransaction();
                }
                return metrics;
            }
            case 2: {
                G0.j_2 store = (G0.j_2) target;
                // Cutoff is the clock's d() minus the age in i.d: with 1,000,000 and 600,000,
                // events stamped before 400,000 expire.
                long cutoffMs = store.g.d() - store.i.d;
                SQLiteDatabase database = store.a();
                database.beginTransaction();
                int affectedRows;
                try {
                    String[] arguments = {String.valueOf(cutoffMs)};
                    // Counts are taken per transport before the delete so b (kind 5) can record
                    // each one; both statements use the same arguments inside one transaction, so
                    // they cover the same rows.
                    G0.j_2.S(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", arguments),
                            new CallbackDispatcher(5, store));
                    affectedRows = database.delete("events", "timestamp_ms < ?", arguments);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Returns the number of deleted rows, boxed as Integer.
                return affectedRows;
            }
            case 3: {
                // Kind 3: clears the dropped-event table and stamps last_metrics_upload_ms with
                // the clock's d() in one transaction, so both happen or neither does.
                F0.k_2 uploader = (F0.k_2) target;
                G0.j_2 eventStore = (G0.j_2) uploader.i;
                SQLiteDatabase database = eventStore.a();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.g.d()).execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                // Any other kind: for each row p returns for G0.e_2(0), initializer.c.a is called
                // with 1 and false; no transaction is opened here.
                F0.l_2 initializer = (F0.l_2) target;
                G0.j_2 eventStore = (G0.j_2) initializer.b;
                Iterator rows = ((Iterable<z0.i_2>) eventStore.p(new G0.e_2(0))).iterator();
                while (rows.hasNext()) {
                    initializer.c.a((z0.i_2) rows.next(), 1, false);
                }
                return null;
            }
        }
    }

    /**
     * Ignores the event and returns target unchanged.
     */
    @Override
    public Object h(v_2 event) {
        return target;
    }

    /**
     * Kind 10 hands the Intent to E_2.b, kind 11 calls c(null) on the target's b, and every other
     * kind cancels the ScheduledFuture without interrupting a task already running.
     */
    @Override
    public void i(i1.q_2 task) {
        switch (kind) {
            case 10:
                E_2.b((Intent) target);
                break;
            case 11:
                ((G_2) target).b.c(null);
                break;
            default:
                ((ScheduledFuture) target).cancel(false);
                break;
        }
    }

    /**
     * POSTs the request body as gzipped JSON to request.a and turns the outcome into an x0.c_2 of
     * status code, redirect URL and a long read from the reply.
     */
    public x0.c_2 sendRequest(Object incoming) throws IOException {
        x0.b_2 request = (x0.b_2) incoming;
        x0.d service = (x0.d) this.target;
        URL url = request.a;
        String logTag = p3.m_2.L("CctTransportBackend");
        if (Log.isLoggable(logTag, Log.INFO)) {
            Log.i(logTag, String.format("Making request to: %s", url));
        }

        HttpURLConnection conn = (HttpURLConnection) request.a.openConnection();
        // Connect timeout is fixed at 30 s; the read timeout comes from service.g_2.
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(service.g_2);
        conn.setDoOutput(true);
        // Redirects are not followed, so 301, 302 and 307 return to the caller with their Location
        // URL.
        conn.setInstanceFollowRedirects(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        conn.setRequestProperty("Content-Encoding", "gzip");
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("Accept-Encoding", "gzip");

        String apiKey = request.c;
        // The API key header is sent only when request.c is non-null.
        if (apiKey != null) {
            conn.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

        // The nested blocks close the gzip stream and then the raw stream, attaching close
        // failures as suppressed to the first error, as try-with-resources would.
        try {
            OutputStream stream = conn.getOutputStream();
            try {
                OutputStream gzipped = new GZIPOutputStream(stream);
                try {
                    i2.c_2 serializer = service.a;
                    y0.i_2 body = request.b;

                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipped));
                    U1.d settings = (U1.d) serializer.g_2;
                    U1.e_2 jsonWriter = new U1.e_2(writer, settings.a, settings.b, settings.c, settings.d);
                    jsonWriter.f(body);
                    jsonWriter.h();
                    // Flushing the writer's b before gzipped.close() makes sure buffered text
                    // reaches the gzip stream before its trailer is written.
                    jsonWriter.b.flush();
                } catch (Throwable encodeError) {
                    try {
                        gzipped.close();
                    } catch (Throwable ex) {
                        encodeError.addSuppressed(ex);
                    }
                    throw encodeError;
                }
                gzipped.close();
            } catch (Throwable streamError) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable ex) {
                        streamError.addSuppressed(ex);
                    }
                }
                throw streamError;
            }
            if (stream != null) {
                stream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            p3.m_2.s("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new x0.c_2(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L);
        } catch (S1.b_2 | IOException e) {
            p3.m_2.s("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new x0.c_2(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L);
        }

        // Unlike the write phase, an IOException from reading the status here propagates to the
        // caller.
        int responseCode = conn.getResponseCode();
        String statusTag = p3.m_2.L("CctTransportBackend");
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }

        p3.m_2.q("CctTransportBackend", "Content-Type: %s", conn.getHeaderField("Content-Type"));
        p3.m_2.q("CctTransportBackend", "Content-Encoding: %s", conn.getHeaderField("Content-Encoding"));

        // Redirects skip the body; any other status but 200 returns with no URL and 0, so only a
        // 200 body is parsed.
        if (responseCode != HttpURLConnection.HTTP_MOVED_TEMP && responseCode != HttpURLConnection.HTTP_MOVED_PERM && responseCode != 307) {
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return new x0.c_2(responseCode, null, 0L);
            }

            InputStream inputStream = conn.getInputStream();
            x0.c_2 response;
            try {
                InputStream decoded;
                // The body is gunzipped only when Content-Encoding is exactly "gzip"; otherwise it
                // is read raw.
                if ("gzip".equals(conn.getHeaderField("Content-Encoding"))) {
                    decoded = new GZIPInputStream(inputStream);
                } else {
                    decoded = inputStream;
                }

                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(decoded));
                    // Field a of the parsed reply becomes the third value of the result.
                    long nextTime = y0.m_2.a(reader).a;
                    response = new x0.c_2(responseCode, null, nextTime);
                } catch (Throwable readError) {
                    if (decoded != null) {
                        try {
                            decoded.close();
                        } catch (Throwable ex) {
                            readError.addSuppressed(ex);
                        }
                    }
                    throw readError;
                }
                if (decoded != null) {
                    decoded.close();
                }
            } catch (Throwable streamError) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable ex) {
                        streamError.addSuppressed(ex);
                    }
                }
                throw streamError;
            }
            if (inputStream != null) {
                inputStream.close();
            }
            return response;
        } else {
            String location = conn.getHeaderField("Location");
            return new x0.c_2(responseCode, new URL(location), 0L);
        }
    }

    @Override
    public void k(Object payload) {
        switch (kind) {
            // Kind 24 goes to the lambda that answers with the last known fix. Every other kind goes to the location handler.
            case 24:
                ((DispatchLambda) target).invoke(payload);
                break;
            default:
                ((LocationResultHandler) target).invoke(payload);
        }
    }

    /**
     * Commits content from an input method to the target view and reports whether it was taken.
     */
    public boolean commitContent(i2.c_2 inputContentInfo, int flags, Bundle opts) {
        int sdk = Build.VERSION.SDK_INT;
        boolean isCommitted = false;

        // Read permission is requested only when the IME asked for it
        if (sdk >= Build.VERSION_CODES.N_MR1 && (flags & android.view.inputmethod.InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            // If requesting the URI permission throws, the failure is logged and false is returned
            // before anything is committed.
            try {
                ((R.g) inputContentInfo.g_2).a();
            } catch (Exception e) {
                io.sentry.android.core.t_2.v("InputConnectionCompat",
                        "Can't insert content from IME; requestPermission() failed", e);
                return isCommitted;
            }
            Parcelable imeOpts = (Parcelable) ((R.g) inputContentInfo.g_2).c();
            // opts is copied, not edited, so the caller's Bundle is left unchanged; a null opts
            // becomes a new Bundle.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", imeOpts);
        }

        R.g content = (R.g) inputContentInfo.g_2;
        // The clip holds a single item built from d(), with the description from getDescription().
        ClipData clip = new ClipData(content.getDescription(), new ClipData.Item(content.d()));

        M.c_2 builder;
        // API 31 and above use the i2.c_2 builder, older versions M.d. Both are given the same
        // clip and source, the input method.
        if (sdk >= Build.VERSION_CODES.S) {
            builder = new i2.c_2(clip, ContentInfo.SOURCE_INPUT_METHOD);
        } else {
            M.d legacyBuilder = new M.d();
            builder = legacyBuilder;
            legacyBuilder.g = clip;
            legacyBuilder.h = ContentInfo.SOURCE_INPUT_METHOD;

        }

        // Extras are set from opts, which is still the caller's value, possibly null, when no
        // permission was requested.
        builder.g(content.b());
        builder.setExtras(opts);

        M.f_2 payload = builder.b();

        // Reported as committed only when l returns null for the view and payload; any non-null
        // return gives false.
        if (M.O_2.l((l.v_2) this.target, payload) == null) {
            isCommitted = true;
        }
        return isCommitted;
    }
}
