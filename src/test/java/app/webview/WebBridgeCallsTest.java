/*
 * Drives the page-facing AndroidWrapper bridge through AppRunner and checks three things: the
 * callback scripts the page receives, the values calls return, and the preferences and global
 * state they leave behind. Each test launches MainActivity with its own AppRunner and invokes
 * bridge methods by name with string arguments. It then plays the device's side, such as
 * permission answers and activity results, before awaiting the callback for the request id. The
 * await and answers helpers are imported from WebBridgeLocationTest, so a request's result is the
 * last received script that starts with its id.
 */
package app.webview;

import static app.webview.WebBridgeLocationTest.answers;
import static app.webview.WebBridgeLocationTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.CookieManager;

import app.location.AuthCookies;
import app.location.LocationTracker;
import app.location.LocationTrackingConfig;
import app.telemetry.TelemetryClient;

import ir.ralsato.app.AppRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Camera, permissions, settings, push token and the small calls. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeCallsTest {
    /**
     * A new runner per test; its received list collects every load and script the page saw, and
     * await searches it by request id.
     */
    private final AppRunner app = new AppRunner();
    /**
     * The preference file the bridge's setters write; tests read it directly to see what a setter
     * stored or declined to store.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("ralsato_wrapper", 0);

    @After
    public void close() {
        // Stops services still running and quits the bridge thread, so one test's background work
        // cannot answer into the next.
        app.close();
    }

    @Test
    public void cameraPhotoCapturedAndCancelled() {
        // CAMERA is granted up front; answerActivity below then answers the next activity the app
        // started for a result.
        app.grant("CAMERA");
        app.launch();
        app.call("asyncCaptureCameraPhoto", "c1");
        // answerActivity writes a few JPEG bytes into the EXTRA_OUTPUT Uri of the camera intent,
        // or of the chooser's first initial intent, and returns RESULT_OK.
        app.answerActivity("photo");
        String captured = await(app, "c1");
        // The file name varies, so the pattern pins only the FileProvider authority, the .jpg
        // suffix and the fixed fields.
        assertTrue(captured, captured.matches("c1\\.callback\\(\\{success:\\{uri: 'content://ir\\.ralsato\\.app\\.fileprovider/"
                + "[^']+\\.jpg', mimeType: 'image/jpeg', status: 'captured'\\}\\}\\)"));
        app.call("asyncCaptureCameraPhoto", "c2");
        // A RESULT_CANCELED with no data yields the error form of the callback.
        app.answerActivity("cancel");
        assertEquals("c2.callback({error:{message: 'Camera capture cancelled or failed'}})", await(app, "c2"));
    }

    @Test
    public void permissionGrantedAndDenied() {
        app.launch();
        app.call("asyncRequestNotificationPermission", "p1");
        // answerPermissions grants every requested permission in the shadow and sends the result
        // through the activity's result dispatch, which also ends the pending request.
        app.answerPermissions(true);
        assertEquals("p1.callback({success:{ status: 'GRANTED'}})", await(app, "p1"));
        assertEquals("GRANTED", app.call("notificationPermissionStatus"));
        app.call("asyncRequestCameraPermission", "p2");
        app.answerPermissions(false);
        // With Robolectric's default of no rationale due, a denial comes back as BLOCKED, while
        // the status call only reports that the permission is not granted.
        assertEquals("p2.callback({success:{ status: 'BLOCKED'}})", await(app, "p2"));
        assertEquals("NOT_GRANTED", app.call("cameraPermissionStatus"));
        assertEquals(1, answers(app, "p1").size()); // an answered request is not answered again
        // Coarse location alone is not a grant of location.
        app.call("asyncRequestLocationPermission", "p3");
        // Only coarse is granted in the shadow, and the hand-built result below matches it: fine
        // denied, coarse granted.
        app.grant("ACCESS_COARSE_LOCATION");
        // Built by hand instead of with answerPermissions, because that helper gives every
        // requested permission the same result.
        shadowOf(app.activity).receiveResult(shadowOf(app.activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{
                                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{
                                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}));
        assertEquals("p3.callback({success:{ status: 'NOT_GRANTED'}})", await(app, "p3"));
        assertEquals("NOT_GRANTED", app.call("locationPermissionStatus"));
    }

    @Test
    public void pushTokenRefreshedThenRegistered() {
        app.launch();
        // A stale stored token already marked as registered; the refresh must replace it and clear
        // the registered flag.
        RuntimeEnvironment.getApplication().getSharedPreferences("FCM_PREFS", Context.MODE_PRIVATE).edit()
                .putString("fcm_token", "old").putBoolean("token_registered", true).apply();
        app.call("asyncRefreshFCMToken", "f1");
        String answer = await(app, "f1");
        String token = (String) app.call("getFCMToken");
        // The new token's exact value is not fixed, so it is checked only for being non-empty and
        // different from the planted one.
        assertTrue(token, token.length() > 0 && !token.equals("old"));
        assertEquals("f1.callback({success:{token: '" + token + "'}})", answer);
        assertEquals(false, app.call("isTokenRegistered"));
        app.call("markTokenRegistered");
        assertEquals(true, app.call("isTokenRegistered"));
        // The flag set by markTokenRegistered survives this second refresh.
        app.call("asyncRefreshFCMToken", "f2");
        await(app, "f2");
        assertEquals(true, app.call("isTokenRegistered"));
    }

    /**
     * Under the xhdpi qualifier the width is still reported in dp (320), not in pixels.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void deviceInfoAndInAppBrowser() throws Exception {
        app.launch();
        JSONObject info = new JSONObject((String) app.call("getDeviceInfo", "u1"));
        assertEquals("320", info.getString("DEVICE_WIDTH_DP"));
        assertEquals("35", info.getString("ANDROID_API_LEVEL"));
        // The in-app browser intent carries the URL as its data and a toolbar color extra.
        app.call("launchInAppBrowser", "https://shop.example/help");
        Intent tab = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Uri.parse("https://shop.example/help"), tab.getData());
        assertEquals(0xFF1565C0, tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
        // From here startActivity throws when nothing resolves the intent; for a text that is not
        // a link, the bridge ends in the toast checked below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        app.call("launchInAppBrowser", "no link");
        assertEquals("\u0644\u06cc\u0646\u06a9 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsFromThePage() {
        // Set before the launch, so isDeveloperOptionsEnabled reads 1.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "development_settings_enabled", 1);
        app.launch();
        // Held through the bridge's field so the tracker's config can be compared after each
        // setter call.
        LocationTracker tracker = app.activity.jsBridge.locationTracker;
        // The surrounding spaces show the JSON is accepted with leading and trailing whitespace.
        app.call("setLocationTrackingConfig",
                " {\"captureIntervalMs\":20000,\"syncIntervalMs\":10000,\"bulkChunkSize\":5,\"bulkRetryMax\":3} ");
        assertEquals(new LocationTrackingConfig(5, 3, 20000L, 10000L), tracker.config);
        // Truncated JSON leaves the previous config in place, so bulkChunkSize stays 5.
        app.call("setLocationTrackingConfig", "{\"bulkChunkSize\":");
        assertEquals(5, tracker.config.bulkChunkSize);
        // A value that is neither an on nor an off word stores nothing; ON and true below both
        // store true.
        app.call("setBlockOnDeveloperOptions", "maybe");
        assertFalse(prefs.contains("block_on_developer_options"));
        app.call("setBlockOnMockLocation", "ON");
        assertTrue(prefs.getBoolean("block_on_mock_location", false));
        app.call("setWebShowsLocationWarning", "true");
        assertTrue(prefs.getBoolean("web_shows_location_warn", false));
        assertEquals(true, app.call("isDeveloperOptionsEnabled"));
    }

    /**
     * Header and payload are base64url without padding and the signature part is a literal, which
     * is enough for code that only decodes the payload.
     */
    private static String jwt(String payload) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString("{\"alg\":\"HS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".sig";
    }

    @Test
    public void telemetryUserIdFromTokenJwt() {
        app.launch();
        // With both claims present, user_id is chosen over sub and comes back unchanged, symbols
        // included.
        app.setToken(jwt("{\"sub\":\"s-1\",\"user_id\":\"u>?~42\"}"));
        app.call("setPostHogEnabled", "on");
        assertTrue(prefs.getBoolean("posthog_enabled", false));
        assertEquals("u>?~42", TelemetryClient.distinctId);
        // Turning telemetry off clears the distinct id as well as the preference.
        app.call("setPostHogEnabled", "off");
        assertFalse(prefs.getBoolean("posthog_enabled", true));
        assertNull(TelemetryClient.distinctId);
        // "sub" when the token has no user id.
        app.setToken(jwt("{\"sub\":\"s-2\"}"));
        app.call("setPostHogEnabled", "on");
        assertEquals("s-2", TelemetryClient.distinctId);
        // Clearing the token cookies also drops the telemetry id.
        app.call("clearTokenFormCookies");
        assertNull(TelemetryClient.distinctId);
        // The app's cookie store outlives this test (Robolectric gives each test a new CookieManager).
        ((CookieManager) AuthCookies.cookieManager.getValue()).removeAllCookies(null);
    }
}
