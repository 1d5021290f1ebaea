/*
 * Coordinates uploads of buffered location rows. flushBuffer reads the oldest rows from
 * location_buffer, up to config.bulkChunkSize, maps them to API Location objects and passes a
 * BulkLocationBody to uploadChunk, which enqueues the POST with a k0.BulkUploadCallback. Flushes
 * are gated by trackingFlag and serialized on syncLock through flushIfEnabled, which
 * NetworkRecoveryCallback and TokenSyncJob call. TrackingToggleJob sets syncJob and
 * networkCallback, and stopSync cancels and unregisters them.
 */
package app.location;

import app.host.BridgeHost;

import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.gson.Gson;

import appdata.LocationApi;

import buffer.LocationBufferDaoImpl;
import buffer.LocationBufferEntry;

import io.sentry.ISpan;
import io.sentry.Sentry;

import ir.ralsato.app.MainActivity;
import ir.ralsato.app.data.BulkLocationBody;
import ir.ralsato.app.data.Location;
import ir.ralsato.app.data.LocationDatabase;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import repository.LocationRepository;

/**
 * Holds tracking state flows, the network callback and the sync coroutine, and uploads the
 * local location buffer in chunks.
 */
public final class LocationTracker {
    /**
     * Static, so every instance shares it; TrackingToggleJob uses it to remember the last tracking
     * state it reported.
     */
    public static boolean trackingActive;
    public final MainActivity activity;
    /**
     * Polling coroutine launched by TrackingToggleJob, or null when none is running; stopSync
     * cancels it and clears it.
     */
    public Job syncJob;
    public final Object captureLock;
    /**
     * Boolean flow that starts false; every flush path returns early while it is false.
     */
    public final MutableStateFlow trackingFlag;
    public final LocationRepository repository;
    /**
     * Starts at LocationStatus.loading before any result is known.
     */
    public final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(LocationStatus.loading);
    public final MutableStateFlow networkFlow;   // initialized below
    /**
     * Whether the last captured fix was a mock one; null until the first fix. IntegrityChecker's
     * gate modes observe it.
     */
    public final MutableStateFlow mockLocationFlag = StateFlowKt.MutableStateFlow(null);
    public final Gson serializer;
    /**
     * Held while a flush reads rows and enqueues its request; the network call itself completes
     * after the lock is released.
     */
    public final Object syncLock;
    public Location lastLocation;
    /**
     * Volatile so a config replaced from another thread is seen by the next flush; flushBuffer
     * reads it once for the chunk size and again for the retry limit.
     */
    public volatile LocationTrackingConfig config;
    /**
     * Non-null only while registered with ConnectivityManager; TrackingToggleJob registers a new
     * one only when this is null.
     */
    public NetworkRecoveryCallback networkCallback;

    public LocationTracker(MainActivity activity,
                           BridgeHost locationHelper,
                           LocationRepository repository) {
        this.activity = activity;
        this.repository = repository;
        this.trackingFlag = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.networkFlow = StateFlowKt.MutableStateFlow(null);
        this.serializer = new Gson();
        this.config = LocationTrackingConfig.DEFAULT;
        this.captureLock = new Object();
        this.syncLock = new Object();
    }

    /**
     * Increments the counter before sending, so the first call from flushBuffer raises it from 0
     * to 1. The request runs asynchronously through enqueue, and its outcome goes to
     * BulkUploadCallback, which receives the same limit, counter, body, token, rows and tracker.
     */
    public static final void uploadChunk(int retryMax, IntRef attempt, BulkLocationBody body, String token, ArrayList<LocationBufferEntry> rows, LocationTracker tracker) {
        attempt.element++;
        Object value = ApiClients.locationApi.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        ((LocationApi) value).postBulkLocations(token, body).enqueue(new k0.BulkUploadCallback(retryMax, attempt, body, token, rows, tracker));
    }

    /**
     * On API 23 and later the active network must report both the internet and the validated
     * capability, so a connected but unvalidated network counts as unavailable; older versions
     * accept any connected active network. A missing connectivity service also returns false.
     */
    public final boolean isNetworkAvailable() {
        Object systemService = this.activity.getSystemService("connectivity");
        ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
        if (connectivityManager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork == null) {
                return false;
            }
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities == null) {
                return false;
            }
            if (!networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                return false;
            }
        } else {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Works even when nothing is active, because a null job or callback is skipped. Any exception
     * from unregistering is ignored, so the callback reference is still cleared afterwards.
     */
    public final void stopSync() {
        Job job = this.syncJob;
        if (job != null) {
            job.cancel(null);
        }
        this.syncJob = null;

        Object systemService = this.activity.getSystemService("connectivity");
        ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
        if (connectivityManager != null) {
            NetworkRecoveryCallback callback = this.networkCallback;
            if (callback != null) {
                try {
                    connectivityManager.unregisterNetworkCallback(callback);
                } catch (Exception unused) {
                }
                this.networkCallback = null;
            }
        }
    }

    /**
     * The flag is checked here and again inside flushBuffer under syncLock, because it may turn
     * false while this call waits for the lock.
     */
    public final void flushIfEnabled(String token) {
        if (!((Boolean) this.trackingFlag.getValue()).booleanValue()) {
            return;
        }
        synchronized (this.syncLock) {
            flushBuffer(token);
        }
    }

    public final void flushBuffer(String token) {
        if (!((Boolean) this.trackingFlag.getValue()).booleanValue()) {
            return;
        }
        // With the default config this is 50, so at most the 50 oldest rows by date_time go into
        // one request.
        int chunkSize = config.bulkChunkSize;
        LocationBufferDaoImpl dao = repository.dao;
        dao.getClass();
        // A child span is opened only when a Sentry span is active; otherwise dbSpan stays null
        // and finishing it is skipped.
        ISpan span = Sentry.getSpan();
        ISpan dbSpan = null;
        if (span != null) {
            dbSpan = span.startChild("db.sql.room", "ir.ralsato.app.data.LocationBufferDao");
        }

        k0.k_2 query = k0.k_2.a(1, "SELECT * FROM location_buffer ORDER BY date_time ASC LIMIT ?");
        query.s(1, chunkSize);

        LocationDatabase database = dao.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        ArrayList<LocationBufferEntry> rows;
        try {
            // Column indices are resolved by name once, before the loop, which then reads every
            // row by index.
            int idIdx = W0.a_2.t(cursor, "id");
            int timeIdx = W0.a_2.t(cursor, "date_time");
            int latIdx = W0.a_2.t(cursor, "latitude");
            int lonIdx = W0.a_2.t(cursor, "longitude");
            int accIdx = W0.a_2.t(cursor, "accuracy");
            int altIdx = W0.a_2.t(cursor, "altitude");
            int bearIdx = W0.a_2.t(cursor, "bearing");
            int mockIdx = W0.a_2.t(cursor, "isMock");
            int provIdx = W0.a_2.t(cursor, "provider");
            int spdIdx = W0.a_2.t(cursor, "speed");

            ArrayList<LocationBufferEntry> resultList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIdx);
                String time = cursor.getString(timeIdx);
                String lat = cursor.getString(latIdx);
                String lon = cursor.getString(lonIdx);
                // Nullable columns become null instead of 0. isMock is stored as an integer: 0
                // reads as false, any other value as true and SQL NULL as null.
                Double acc = cursor.isNull(accIdx) ? null : Double.valueOf(cursor.getDouble(accIdx));
                Double alt = cursor.isNull(altIdx) ? null : Double.valueOf(cursor.getDouble(altIdx));
                Double bear = cursor.isNull(bearIdx) ? null : Double.valueOf(cursor.getDouble(bearIdx));
                Integer mockInt = cursor.isNull(mockIdx) ? null : Integer.valueOf(cursor.getInt(mockIdx));
                Boolean mock = mockInt == null ? null : Boolean.valueOf(mockInt.intValue() != 0);
                String prov = cursor.isNull(provIdx) ? null : cursor.getString(provIdx);
                Double spd = cursor.isNull(spdIdx) ? null : Double.valueOf(cursor.getDouble(spdIdx));
                resultList.add(new LocationBufferEntry(id, time, lat, lon, acc, alt, bear, mock, prov, spd));
            }
            rows = resultList;
        } finally {
            // Runs even when reading a row throws, so the cursor is always closed and the span
            // ended.
            cursor.close();
            if (dbSpan != null) dbSpan.finish();
            query.x();
        }

        // An empty buffer ends the flush with no request and no attempt counted.
        if (rows.isEmpty()) {
            return;
        }

        // Map to Location and build the bulk request
        ArrayList apiLocations = new ArrayList(CollectionsKt.collectionSizeOrDefault(rows, 10));
        for (LocationBufferEntry row : rows) {
            Intrinsics.checkNotNullParameter(row, "<this>");
            // The buffer's row id is not part of the API Location; the rows travel alongside the
            // body to the upload callback.
            apiLocations.add(new Location(row.latitude, row.longitude, row.dateTime, row.accuracy, row.altitude, row.bearing, row.isMock, row.provider, row.speed));
        }
        BulkLocationBody body = new BulkLocationBody(apiLocations);

        // The attempt counter starts at 0
        final int retryMax = config.bulkRetryMax;
        IntRef attempt = new IntRef();

        uploadChunk(retryMax, attempt, body, token, rows, this);

    }
}
