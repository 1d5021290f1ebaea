package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.webkit.CookieManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import ir.ralsato.app.AppRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Capture by the foreground service, the SQLite buffer, the bulk upload, tracking on and off, provider changes. */
@RunWith(RobolectricTestRunner.class)
public class LocationTrackingTest {
    private final AppRunner app = new AppRunner();
    private final MockWebServer backend = new MockWebServer();

    @Before
    public void start() throws IOException {
        backend.start();
        System.setProperty("ralsato.backend.url", backend.url("/api/").toString());
        app.grant("ACCESS_FINE_LOCATION");
        app.setToken("jwt-1");
    }

    @After
    public void stop() throws IOException {
        app.close();
        ((CookieManager) AuthCookies.cookieManager.getValue()).removeAllCookies(null);
        System.clearProperty("ralsato.backend.url");
        backend.shutdown();
    }

    /** The latitudes in location_buffer, oldest first. */
    private List<String> buffered() {
        List<String> rows = new ArrayList<>();
        String path = RuntimeEnvironment.getApplication().getDatabasePath("location_db").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT latitude FROM location_buffer ORDER BY date_time", null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0));
            }
        }
        return rows;
    }

    /** Lets HTTP answers come back to the main thread until done (or about ten seconds pass). */
    private void until(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            app.idleFor(0);
        }
    }

    private static List<String> latitudes(RecordedRequest request) {
        JsonArray locations = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject().getAsJsonArray("locations");
        List<String> found = new ArrayList<>();
        locations.forEach(location -> found.add(location.getAsJsonObject().get("latitude").getAsString()));
        return found;
    }

    /** Fixes captured while the network is not validated stay buffered; the next poll sends them in one request. */
    @Test
    public void fixesAreBufferedThenUploadedTogether() throws InterruptedException {
        backend.enqueue(new MockResponse());
        app.giveFix(35.7, 51.4, 5f);
        app.launch();
        // The service captures at once and again after captureIntervalMs; without a validated network nothing is sent.
        app.call("setLiveTrackingAvailable", "on");
        assertTrue(app.services.containsKey("ir.ralsato.app.service.LocationTrackingForegroundService"));
        app.idleFor(60_000);
        app.giveFix(35.71, 51.41, 5f);
        assertEquals(List.of("35.7", "35.71"), buffered());
        assertEquals(0, backend.getRequestCount());

        // The next poll (every syncIntervalMs) finds the network back.
        AppRunner.giveNetwork();
        app.idleFor(30_000);
        until(() -> buffered().isEmpty());
        assertEquals(List.of(), buffered());
        assertEquals(1, backend.getRequestCount());
        RecordedRequest request = backend.takeRequest();
        assertEquals("POST /api/locations/bulk HTTP/1.1", request.getRequestLine());
        assertEquals("jwt-1", request.getHeader("Authorization"));
        assertEquals(List.of("35.7", "35.71"), latitudes(request));
    }

    /** An upload failing once is sent again and lands; one that keeps failing stops after bulkRetryMax attempts. */
    @Test
    public void failedUploadIsRetriedUpToBulkRetryMax() {
        backend.enqueue(new MockResponse().setResponseCode(500));
        backend.enqueue(new MockResponse());
        for (int i = 0; i < 4; i++) {
            backend.enqueue(new MockResponse().setResponseCode(503));
        }
        AppRunner.giveNetwork();
        app.giveFix(35.7, 51.4, 5f);
        app.launch();
        app.call("setLocationTrackingConfig", "{\"bulkChunkSize\":50,\"bulkRetryMax\":3,\"captureIntervalMs\":60000,\"syncIntervalMs\":45000}");
        app.call("setLiveTrackingAvailable", "on");
        until(() -> buffered().isEmpty());
        assertEquals(List.of(), buffered());
        assertEquals(2, backend.getRequestCount());

        // The capture at 60 s (polls fall at 45 s and 90 s): three failed attempts, then no more.
        app.idleFor(59_000);
        app.giveFix(35.71, 51.41, 5f);
        app.idleFor(1_000);
        until(() -> backend.getRequestCount() >= 5);
        for (int i = 0; i < 5; i++) {
            app.idleFor(0);
        }
        assertEquals(5, backend.getRequestCount());
        assertEquals(List.of("35.71"), buffered());
    }

    /** A flush sends the oldest bulkChunkSize rows; the rest wait for the next one. */
    @Test
    public void uploadTakesOldestChunk() throws InterruptedException {
        backend.enqueue(new MockResponse());
        app.giveFix(35.7, 51.4, 5f);
        app.launch();
        app.call("setLocationTrackingConfig", "{\"bulkChunkSize\":2,\"bulkRetryMax\":3,\"captureIntervalMs\":60000,\"syncIntervalMs\":30000}");
        app.call("setLiveTrackingAvailable", "on");
        app.idleFor(60_000);
        app.giveFix(35.71, 51.41, 5f);
        app.idleFor(60_000);
        app.giveFix(35.72, 51.42, 5f);
        assertEquals(List.of("35.7", "35.71", "35.72"), buffered());

        AppRunner.giveNetwork();
        app.idleFor(30_000);
        until(() -> buffered().size() < 3);
        assertEquals(List.of("35.72"), buffered());
        assertEquals(List.of("35.7", "35.71"), latitudes(backend.takeRequest()));
    }

    /** A capture failure is reported once while it repeats; a good fix in between lets it be reported again. */
    @Test
    public void captureFailureReportedOnceInARow() {
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(manager).setLocationEnabled(false);
        app.launch();
        app.call("setPostHogEnabled", "true");
        // Captures at 0 s and 60 s find location off, the one at 120 s a fix, the one at 180 s location off again.
        app.call("setLiveTrackingAvailable", "on");
        app.idleFor(119_000);
        app.giveFix(35.7, 51.4, 5f);
        app.idleFor(1_000);
        shadowOf(manager).setLocationEnabled(false);
        app.idleFor(60_000);
        List<String> reports = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PostHog")) {
            if (item.msg.contains("location_capture_failed")) {
                reports.add(item.msg);
            }
        }
        assertEquals(reports.toString(), 2, reports.size());
        for (String report : reports) {
            assertTrue(report, report.contains("{reason=location_services_disabled}"));
        }
    }

    /** Tracking off stops the service, capture and the network callback, and deletes every buffered row. */
    @Test
    public void trackingOffDeletesBufferAndStopsService() {
        app.giveFix(35.7, 51.4, 5f);
        app.launch();
        app.call("setLiveTrackingAvailable", "on");
        assertEquals(true, app.call("getLiveTrackingAvailable"));
        app.idleFor(60_000);
        app.giveFix(35.71, 51.41, 5f);
        assertEquals(2, buffered().size());
        ConnectivityManager connectivity = app.activity.getSystemService(ConnectivityManager.class);
        assertEquals(1, shadowOf(connectivity).getNetworkCallbacks().size());

        app.call("setLiveTrackingAvailable", "off");
        assertEquals(false, app.call("getLiveTrackingAvailable"));
        assertEquals(List.of(), buffered());
        assertTrue(app.services.isEmpty());
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().isEmpty());
        app.idleFor(60_000);
        app.giveFix(35.72, 51.42, 5f);
        app.idleFor(60_000);
        assertEquals(List.of(), buffered());
    }

    /** Location switched off while the app shows: the provider-change receiver puts up the location warning. */
    @Test
    public void providerChangeShowsLocationWarning() {
        app.giveFix(35.7, 51.4, 5f);
        app.launch();
        ShadowToast.reset();
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(manager).setLocationEnabled(false);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        app.idleFor(0);
        assertEquals("Turn on device location services", ShadowToast.getTextOfLatestToast());
    }
}
