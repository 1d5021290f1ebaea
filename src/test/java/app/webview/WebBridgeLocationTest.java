/*
 * Checks the location answers the page receives through AndroidWrapper for precise, fast and
 * last-tracked requests, and checks the fix formatting itself. The cases cover permission,
 * location services, missing fix and timeout. It also holds answers and await, the helpers the
 * other bridge tests import: answers filters AppRunner's received list down to one request id's
 * callback scripts, and await advances simulated time until at least one exists. Device state is
 * set before or between calls through AppRunner's grant and giveFix and through Robolectric's
 * location and package-manager shadows.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;

import app.location.ValidLocation;

import ir.ralsato.app.AppRunner;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The location answers the page gets from AndroidWrapper. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeLocationTest {
    private final AppRunner app = new AppRunner();

    @After
    public void close() {
        app.close();
    }

    /** Every answer the page got for the request id, in order. */
    static List<String> answers(AppRunner app, String id) {
        List<String> found = new ArrayList<>();
        for (String received : app.received) {
            // Callbacks arrive either as a loaded javascript: URL or as an evaluated script;
            // stripping either prefix lets both forms match.
            String script = received.replaceFirst("^(load javascript:|script )", "");
            // Matching on the id plus .callback( keeps r1 from picking up r10's answers.
            if (script.startsWith(id + ".callback(")) {
                found.add(script);
            }
        }
        return found;
    }

    /** Lets time pass until the page has an answer for the request id; returns the last one. */
    static String await(AppRunner app, String id) {
        // At most 300 steps of 10 ms, about 3 seconds of simulated time, and idleFor also sleeps
        // briefly so other threads can post back.
        for (int i = 0; i < 300 && answers(app, id).isEmpty(); i++) {
            app.idleFor(10);
        }
        List<String> found = answers(app, id);
        // Fails with the request id in the message when nothing arrived, rather than with an index
        // error.
        assertTrue("no answer for " + id, !found.isEmpty());
        // The last answer is returned because fast requests send a loading answer before the
        // result.
        return found.get(found.size() - 1);
    }

    @Test
    public void preciseAndFastLocationWithFix() {
        app.grant("ACCESS_FINE_LOCATION");
        // giveFix also sets the last known location, which the fast request can answer from.
        app.giveFix(35.7, 51.4, 5f);
        app.launch();
        app.call("asyncGetPreciseLocation", "r1");
        String precise = await(app, "r1");
        assertTrue(precise, precise.contains("latitude: 35.7,") && precise.contains("longitude: 51.4,")
                && precise.contains("accuracy: 5.0,") && precise.contains("provider: \"gps\""));
        app.call("asyncGetFastLocation", "r2");
        await(app, "r2");
        List<String> fast = answers(app, "r2");
        // The fast call answers twice: first loading, then the fix.
        assertTrue(fast.get(0), fast.get(0).contains("status: 'loading'"));
        assertTrue(fast.get(1), fast.get(1).contains("latitude: 35.7,"));
    }

    @Test
    public void preciseAndFastLocationDenied() {
        app.launch();
        app.call("asyncGetPreciseLocation", "r1");
        // Nothing granted and never asked: plain permission_denied.
        assertTrue(await(app, "r1").contains("status: 'permission_denied'"));
        app.call("asyncGetFastLocation", "r2");
        await(app, "r2");
        assertTrue(answers(app, "r2").get(1).contains("status: 'permission_denied'"));
        // Asked and refused without a rationale due: blocked for good.
        app.call("asyncRequestLocationPermission", "p1");
        // The refusal leaves Robolectric's rationale flag false, and the bridge reports that as
        // permanently denied.
        app.answerPermissions(false);
        app.call("asyncGetPreciseLocation", "r3");
        assertTrue(await(app, "r3").contains("status: 'permission_denied_permanently'"));
        // A rationale due means the system would still ask.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION", true);
        app.call("asyncGetPreciseLocation", "r5");
        assertTrue(await(app, "r5").contains("status: 'permission_denied'"));
    }

    @Test
    public void locationOffNoFixAndTimeout() {
        app.grant("ACCESS_FINE_LOCATION");
        app.launch();
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // With location services off, the answer is location_services_disabled.
        shadowOf(manager).setLocationEnabled(false);
        app.call("asyncGetPreciseLocation", "r1");
        assertTrue(await(app, "r1").contains("status: 'location_services_disabled'"));
        shadowOf(manager).setLocationEnabled(true);
        // Services and GPS are on but no fix is simulated in this test, so fast location answers
        // temporarily unavailable.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        app.call("asyncGetFastLocation", "r2");
        await(app, "r2");
        assertTrue(answers(app, "r2").get(1).contains("status: 'location_temporarily_unavailable'"));
        app.call("asyncGetPreciseLocation", "r3");
        // No answer in the first 14 s of simulated time; the timeout arrives after that.
        app.idleFor(14000);
        assertTrue(answers(app, "r3").isEmpty());
        app.idleFor(1000);
        assertTrue(await(app, "r3").contains("status: 'timeout'"));
        // A timed-out request gets exactly one answer.
        assertEquals(1, answers(app, "r3").size());
    }

    @Test
    public void lastTrackedLocationBeforeAndAfterCapture() {
        app.grant("ACCESS_FINE_LOCATION");
        app.giveFix(35.7, 51.4, 5f);
        app.launch();
        app.call("asyncGetLastTrackedLocation", "r1");
        // Before tracking has captured anything, the last tracked location is unavailable even
        // though a fix exists.
        assertTrue(await(app, "r1").contains("status: 'location_temporarily_unavailable'"));
        // Turning live tracking on and letting 3 s pass gives the tracker time to capture the
        // simulated fix.
        app.call("setLiveTrackingAvailable", "on");
        app.idleFor(3000);
        app.call("asyncGetLastTrackedLocation", "r2");
        String tracked = await(app, "r2");
        assertTrue(tracked, tracked.contains("latitude: 35.7,") && tracked.contains("is_mock: false,"));
    }

    @Test
    public void formatLocationResultFixFields() {
        // A network fix with altitude, bearing, speed and the mock flag set but no accuracy, so
        // each optional field's rendering is checked.
        android.location.Location fix = new android.location.Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(35.5);
        fix.setLongitude(51.25);
        fix.setAltitude(1200.5);
        fix.setBearing(90f);
        fix.setSpeed(2.5f);
        fix.setMock(true);
        fix.setTime(1700000000123L);
        // formatLocationResult is static and is called here without launching the app.
        String json = WebBridge.formatLocationResult(null, new ValidLocation(fix));
        // accuracy renders as null because it was never set, and the time renders as an ISO-8601
        // UTC string with milliseconds.
        assertEquals("{success:{latitude: 35.5, longitude: 51.25, accuracy: null, altitude: 1200.5, bearing: 90.0, "
                + "speed: 2.5, is_mock: true, provider: \"network\", date_time: \"2023-11-14T22:13:20.123Z\"}}",
                json.replaceAll("\\s*\n\\s*", " ").replace("{ ", "{").replace(" }", "}"));
    }
}
