/*
 * Exposes device, permission, location, settings and telemetry functions to the page loaded in the
 * WebView. Methods that return a value answer at once. Methods named async take a request id and
 * answer later through runOnWebView, which posts a BridgeTask to the WebView. The three
 * permission-request methods share permissionLauncher and store the id in pendingRequestId.
 * Long-running reports run through backgroundTasks on two single-thread executors. Settings go to
 * SharedPreferences, and security toggles are also posted to the SecurityGate handler.
 */
package app.webview;

import activityresult.ResultContract;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.messaging.FirebaseMessaging;

import io.sentry.CustomTabsIntent;
import io.sentry.Sentry;
import io.sentry.android.core.SentryLogcatAdapter;
import io.sentry.protocol.User;

import ir.ralsato.app.MainActivity;
import ir.ralsato.app.R;
import ir.ralsato.app.data.Location;
import ir.ralsato.app.service.LocationTrackingForegroundService;

import app.activity.ActivityCompat;
import app.browser.TabIntentBuilder;
import app.common.BaseResult;
import app.compat.ContextCompat;
import app.host.BridgeHost;
import c.ChooserLauncher;

import app.location.AuthCookies;
import app.location.LocationResult;
import app.location.LocationStatus;
import app.location.LocationTracker;
import app.location.LocationTrackingConfig;
import app.location.PermissionResult;
import app.location.ValidLocation;
import app.security.GateRunnable;
import app.security.GateUpdate;
import app.security.SecurityGate;
import app.security.SettingsReader;
import app.telemetry.JwtUserIdExtractor;
import app.telemetry.PosthogClient;
import app.telemetry.TelemetryClient;
import app.warnings.LocationWarnings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * JavaScript interface exposed to the loaded web app. Asynchronous calls
 * report back through {@link #runOnWebView(String, String)} with the
 * request id the page passed in.
 */
public final class WebBridge {
    /**
     * Request id of the latest permission request launched through permissionLauncher. Each new
     * request overwrites it, so only one id is kept at a time.
     */
    public String pendingRequestId;
    public final WebView webView;
    public final MainActivity activity;
    public final LocationTracker locationTracker;
    public final BridgeHost locationHelper;
    public final SecurityGate securityGate;
    public final FileChooserHandler fileChooser;
    /**
     * Registered in the constructor. asyncRequestCameraPermission,
     * asyncRequestNotificationPermission and asyncRequestLocationPermission each launch it with a
     * string array of permissions.
     */
    public final ChooserLauncher permissionLauncher;
    public final BridgeHost backgroundTasks;

    // Executor for security-report work.
    public final ExecutorService securityExecutor;
    /**
     * Used only by asyncGetInstalledApps, so installed-app requests run one after another and
     * queue apart from security reports.
     */
    public final ExecutorService appsExecutor;

    public WebBridge(
            WebView webView, MainActivity activity, LocationTracker locationTracker, BridgeHost locationHelper,
            SecurityGate securityGate, FileChooserHandler fileChooser
    ) {
        this.webView = webView;
        this.activity = activity;
        this.locationTracker = locationTracker;
        this.locationHelper = locationHelper;
        this.securityGate = securityGate;
        this.fileChooser = fileChooser;

        ResultContract contract = new ResultContract(2);
        // Registers the launcher that the permission-request methods share. Its results go to a
        // CallbackDispatcher that holds this bridge.
        this.permissionLauncher = activity.registerForResult(new CallbackDispatcher(0, this), contract);

        // Host whose runAsync the two async report methods use to run a task on a given executor
        // for a request id.
        this.backgroundTasks = new BridgeHost(new DispatchLambda(0, this));

        // Both executors are registered with the background task host.
        ExecutorService securityService = Executors.newSingleThreadExecutor();
        // The host's executors field is cast to ArrayList and appended to, so it must hold an
        // ArrayList here or the cast throws ClassCastException.
        ArrayList executors = (ArrayList) backgroundTasks.executors;
        executors.add(securityService);
        this.securityExecutor = securityService;
        ExecutorService appsService = Executors.newSingleThreadExecutor();
        executors.add(appsService);
        this.appsExecutor = appsService;
    }

    // Posts the response for a request id back to the page.
    public final boolean runOnWebView(String requestId, String response) {
        // JavascriptInterface methods are called off the UI thread, so the response is handed to
        // the WebView's own thread through post. The return value is false when the task could not
        // be queued.
        BridgeTask task = new BridgeTask(this, requestId, response, 1);
        return webView.post(task);
    }

    // Serializes a location lookup outcome into the bridge's response format.
    public static final String formatLocationResult(WebBridge bridge, LocationResult result) {
        String json;
        if (Intrinsics.areEqual(result, LocationStatus.loading)) {
            json = buildResponse("success", "status: 'loading', message: 'Getting location...'");
        } else if (Intrinsics.areEqual(result, LocationStatus.permissionDenied)) {
            json = buildResponse("success", "status: 'permission_denied', message: 'Location permission is required'");
        } else if (Intrinsics.areEqual(result, LocationStatus.permissionDeniedPermanently)) {
            json = buildResponse("success",
                    "status: 'permission_denied_permanently', message: 'Location permission is blocked. Enable it from settings'");
        } else if (Intrinsics.areEqual(result, LocationStatus.servicesDisabled)) {
            json = buildResponse("success", "status: 'location_services_disabled', message: 'Turn on device location services'");
        } else if (Intrinsics.areEqual(result, LocationStatus.temporarilyUnavailable)) {
            json = buildResponse("success",
                    "status: 'location_temporarily_unavailable', message: 'Location is temporarily unavailable, please retry'");
        } else if (Intrinsics.areEqual(result, LocationStatus.timeout)) {
            json = buildResponse("success", "status: 'timeout', message: 'Location request timed out, please retry'");
        } else {
            if (!(result instanceof ValidLocation)) {
                throw new NoWhenBranchMatchedException();
            }
            // Accuracy, altitude, bearing and speed are nullable, and a missing one is written as
            // the literal null. A missing provider becomes an empty quoted string, and date_time
            // is always quoted.
            Location location = BaseResult.toLocation(((ValidLocation) result).location);
            json = buildResponse(
                    "success",
                    "\n" +
                            "                    latitude: " +
                            location.getLatitude() +
                            ",\n" +
                            "                    longitude: " +
                            location.getLongitude() +
                            ",\n" +
                            "                    accuracy: " +
                            (location.getAccuracy() == null ? "null" : location.getAccuracy()) +
                            ",\n" +
                            "                    altitude: " +
                            (location.getAltitude() == null ? "null" : location.getAltitude()) +
                            ",\n" +
                            "                    bearing: " +
                            (location.getBearing() == null ? "null" : location.getBearing()) +
                            ",\n" +
                            "                    speed: " +
                            (location.getSpeed() != null ? location.getSpeed() : "null") +
                            ",\n" +
                            "                    is_mock: " +
                            location.isMock() +
                            ",\n" +
                            "                    provider: \"" +
                            (location.getProvider() == null ? "" : location.getProvider()) +
                            "\",\n" +
                            "                    date_time: \"" +
                            location.getDateTime() +
                            "\"\n" +
                            "                "
            );
        }
        return json;
    }

    /**
     * Wraps the block in two brace levels under bodyKey and inserts it as is, so callers must pass
     * ready-formatted text. For example, ("success", "status: 'x'") gives {success:{status: 'x'}}.
     */
    public static String buildResponse(String bodyKey, String bodyBlock) {
        return "{" + bodyKey + ":{" + bodyBlock + "}}";
    }

    @JavascriptInterface
    public void asyncGetPreciseLocation(String requestID) {
        ResultCallback resultCallback = new ResultCallback(this, requestID, 2);
        // Permission handling and the fresh fix happen inside BridgeHost.requestLocation; outcomes
        // reach the page through the callback tied to requestID.
        BridgeHost.requestLocation(locationHelper, activity, 0, resultCallback, 4);
    }

    @android.webkit.JavascriptInterface
    public void asyncGetFastLocation(String requestID) {
        ResultCallback resultCallback = new ResultCallback(this, requestID, 1);

        // The loading status goes to the callback before any permission check runs.
        resultCallback.invoke(LocationStatus.loading);

        BaseResult permission = locationHelper.permissionStatus(activity);

        // The helper's own permission state is checked first. Any other state is still verified
        // against ACCESS_FINE_LOCATION, so an app holding only coarse location reports
        // permissionDenied.
        if (permission.equals(PermissionResult.denied)) {
            resultCallback.invoke(LocationStatus.permissionDenied);
        }else if (permission.equals(PermissionResult.deniedPermanently)) {
            resultCallback.invoke(LocationStatus.permissionDeniedPermanently);
        }else {
            if (ContextCompat.checkSelfPermission((ContextWrapper) locationHelper.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                resultCallback.invoke(LocationStatus.permissionDenied);
            } else {
                FusedLocationProviderClient fusedLocationClient = (FusedLocationProviderClient) locationHelper.fusedClient;
                // getLastLocation reads the provider's cached fix and requests no new one. Both
                // listeners run on the main thread executor.
                Task<android.location.Location> locationTask = fusedLocationClient.getLastLocation();

                DispatchLambda onSuccessHandler = new DispatchLambda(resultCallback, locationHelper);
                CallbackDispatcher successListener = new CallbackDispatcher(24, onSuccessHandler);
                Executor taskExecutor = TaskExecutors.MAIN_THREAD;
                locationTask.addOnSuccessListener(taskExecutor, successListener);

                // Failures go to a separate listener that holds the same callback and helper.
                locationTask.addOnFailureListener(taskExecutor, new AnimationState(resultCallback, 19, locationHelper));
            }
        }
    }

    /**
     * Returns the most recent location captured by [LocationTracker].
     *
     * Unlike [asyncGetPreciseLocation], this method NEVER requests a fresh fix -
     * it simply reads `locationTracker.lastLocation`.
     *
     * If the tracker has not captured any location yet, returns
     * `status: 'location_temporarily_unavailable'`.
     */
    @JavascriptInterface
    public void asyncGetLastTrackedLocation(String requestID) {
        LocationTracker tracker = this.locationTracker;

        Location location;
        // Reading under captureLock sees the latest value written under the same lock. The
        // formatting below then works on the local copy without holding the lock.
        synchronized (tracker.captureLock) {
            location = tracker.lastLocation;
        }

        String json;
        if (location == null) {
            json = WebBridge.buildResponse(
                "success",
                "status: 'location_temporarily_unavailable', message: 'No cached location available'");
        } else {
            // Uses the same fields as the ValidLocation branch of formatLocationResult, but posts
            // straight to the page instead of going through a ResultCallback.
            json = WebBridge.buildResponse(
                    "success",
                    "\n" +
                            "                latitude: " +
                            location.getLatitude() +
                            ",\n" +
                            "                longitude: " +
                            location.getLongitude() +
                            ",\n" +
                            "                accuracy: " +
                            (location.getAccuracy() == null ? "null" : location.getAccuracy()) +
                            ",\n" +
                            "                altitude: " +
                            (location.getAltitude() == null ? "null" : location.getAltitude()) +
                            ",\n" +
                            "                bearing: " +
                            (location.getBearing() == null ? "null" : location.getBearing()) +
                            ",\n" +
                            "                speed: " +
                            (location.getSpeed() == null ? "null" : location.getSpeed()) +
                            ",\n" +
                            "                is_mock: " +
                            location.isMock() +
                            ",\n" +
                            "                provider: \"" +
                            (location.getProvider() == null ? "" : location.getProvider()) +
                            "\",\n" +
                            "                date_time: \"" +
                            location.getDateTime() +
                            "\"\n" +
                            "            "
            );
        }

        this.runOnWebView(requestID, json);
    }

    @android.webkit.JavascriptInterface
    public void asyncCaptureCameraPhoto(String requestID) {
        ResultCallback resultHandler = new ResultCallback(this, requestID, 0);

        FileChooserHandler handler = this.fileChooser;

        // Clear any existing camera file and callbacks
        handler.clearCameraFile();
        // The earlier chooser callback and pending result callback are each answered with null
        // before being replaced, so an earlier caller still gets a reply rather than none.
        ValueCallback<Uri[]> filePathCallback = handler.filePathCallback;
        if (filePathCallback != null) filePathCallback.onReceiveValue(null);
        handler.filePathCallback = null;
        ResultCallback pendingCallback = handler.pendingCallback;
        if (pendingCallback != null) pendingCallback.invoke(null);

        // Store the result callback
        handler.pendingCallback = resultHandler;

        // Start the camera intent flow
        if (ContextCompat.checkSelfPermission(handler.activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request permission first.
           handler.permissionLauncher.launch(Manifest.permission.CAMERA);
        } else {
            // Permission already granted, launch camera
            handler.launchCamera();
        }
    }

    @JavascriptInterface
    public boolean isDeveloperOptionsEnabled() {
        // Returns the global developer-options setting synchronously as a boolean to the page.
        return new SettingsReader(this.activity).readSetting(
            Settings.Global.DEVELOPMENT_SETTINGS_ENABLED
        );
    }

    @android.webkit.JavascriptInterface
    public void toast(String message) {
         Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public String getClipboardText() {
        Object systemService = activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The instanceof test also yields null when no clipboard service is returned.
        ClipboardManager clipboard = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
        ClipData clip = (clipboard != null) ? clipboard.getPrimaryClip() : null;
        // An empty string when there is no clipboard, clip, first item or text.
        return (clip != null &&
                clip.getItemAt(0) != null &&
                clip.getItemAt(0).getText() != null) ?
                clip.getItemAt(0).getText().toString() : "";
    }

@android.webkit.JavascriptInterface

    public void asyncGetSecurityReport(String requestID) {
        // Runs a SecurityReportTask built with selector 1 on the security executor, and the result
        // is tied to requestID.
        this.backgroundTasks.runAsync(
            this.securityExecutor,
            requestID,
            new SecurityReportTask(this, 1)
        );
    }

    @JavascriptInterface
    public void asyncRequestCameraPermission(String requestID) {
        // Asks through the bridge's launcher with a one-element array, unlike
        // asyncCaptureCameraPhoto, which uses the file chooser's launcher.
        this.permissionLauncher.launch(new String[]{Manifest.permission.CAMERA});
        pendingRequestId = requestID;
    }

    @JavascriptInterface
    public void setWebShowsLocationWarning(String status) {
        Context context = this.activity;

        // "on" must match exactly, but "true" matches in any case. So "ON" stores false, "TRUE"
        // stores true, and any other value stores false rather than being ignored.
        boolean isEnabled = status.equals("on") || status.equalsIgnoreCase("true");

        context.getSharedPreferences("ralsato_wrapper", Context.MODE_PRIVATE).edit().putBoolean(
            "web_shows_location_warn",
            isEnabled
        ).apply();

        // apply updates the in-memory preferences at once, so the refresh already sees the new
        // value.
        LocationWarnings.refresh(context);
    }

    @JavascriptInterface
    public void setLiveTrackingAvailable(String status) {
        LocationTracker tracker = this.locationTracker;
        // Only exact "on" and "off" are accepted. "on" only sets the flag, while "off" also stops
        // the tracking foreground service. Values such as "ON" or "true" are printed and change
        // nothing.
        if (status.equals("on")) {
            tracker.trackingFlag.setValue(Boolean.TRUE);
        }else if (status.equals("off")) {
            tracker.trackingFlag.setValue(Boolean.FALSE);

            Context context = this.activity;

            Intent intent = new Intent(context, LocationTrackingForegroundService.class);
            context.stopService(intent);
        }else {
            System.out.println("Invalid value: ".concat(status));
        }
    }

    @JavascriptInterface
    public boolean getLiveTrackingAvailable() {
        // The flag's value is unboxed, so it must already hold a Boolean.
        return (Boolean) this.locationTracker.trackingFlag.getValue();
    }

    @JavascriptInterface
    public void setLocationTrackingConfig(String json) {
        LocationTracker tracker = this.locationTracker;

        // A blank string returns early and leaves the current config in place.
        if (StringsKt.isBlank(json)) {
            return;
        }

        // A config that does not parse is ignored; a parsed one replaces the tracker's config.
        Object result;
        try {
            // The JSON is trimmed before parsing. Any Throwable from parsing becomes a
            // Result.Failure, which maps to null below.
            String trim = StringsKt.trim(json).toString();
            result = tracker.serializer.fromJson(trim, LocationTrackingConfig.class);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Object config = result instanceof Result.Failure ? null : result;
        if (config != null) {
            tracker.config = (LocationTrackingConfig) config;
        }
    }

    @android.webkit.JavascriptInterface
    public void setBlockOnMockLocation(String status) {
        // An invalid value returns null and leaves both the preference and the gate unchanged. A
        // valid one is saved first and then posted to the gate handler with selector 2.
        Boolean isEnabled = parseBooleanSetting("setBlockOnMockLocation", status);

        if (isEnabled != null) {
            boolean enabled = isEnabled;

            SecurityGate securityGate = this.securityGate;
            securityGate.prefs.edit().putBoolean("block_on_mock_location", enabled).apply();
            securityGate.handler.post(
                new GateRunnable(securityGate, new GateUpdate(securityGate, enabled, 2)));
        }
    }

    @android.webkit.JavascriptInterface
    public void setBlockOnDeveloperOptions(String status) {
        Boolean isEnabled = parseBooleanSetting("setBlockOnDeveloperOptions", status);
        if (isEnabled != null) {
            boolean enabled = isEnabled;

            SecurityGate securityGate = this.securityGate;
            securityGate.prefs.edit().putBoolean("block_on_developer_options", enabled).apply();
            // Same flow as setBlockOnMockLocation but with the developer-options key and selector
            // 1.
            securityGate.handler.post(
                new GateRunnable(securityGate, new GateUpdate(securityGate, enabled, 1)));
        }
    }

    @android.webkit.JavascriptInterface
    public String getWrapperVersionCode() {
        // The version code 21 is hard-coded here and again in getDeviceInfo, which also holds
        // 21.0.0, as does clearTokenFormCookies. A version change must update every one of them.
        return String.valueOf(21);
    }

    @android.webkit.JavascriptInterface
    public String getCurrentTimeMillis() {
        // Wall-clock time, which the device clock can change. getElapsedRealtimeMs gives the
        // monotonic time since boot instead.
        return String.valueOf(System.currentTimeMillis());
    }

    // Accepts on/off/true/false in any case; anything else is logged and yields null.
    public static Boolean parseBooleanSetting(String fnName, String status) {
        // Locale.US keeps lowercasing independent of the device language. The switch compares each
        // hash code first and then confirms with equals, so a colliding string still falls
        // through. For example, "TRUE" gives true, and "yes" logs "Invalid <fnName> value: yes"
        // and returns null. A null status throws NullPointerException.
        String lowercase = status.toLowerCase(Locale.US);
        switch (lowercase.hashCode()) {
            case 3551:
                if (lowercase.equals("on")) {
                    return Boolean.TRUE;
                }
                break;
            case 109935:
                if (lowercase.equals("off")) {
                    return Boolean.FALSE;
                }
                break;
            case 3569038:
                if (lowercase.equals("true")) {
                    return Boolean.TRUE;
                }
                break;
            case 97196323:
                if (lowercase.equals("false")) {
                    return Boolean.FALSE;
                }
                break;
        }
        SentryLogcatAdapter.w(
            "ContentValues", "Invalid " + fnName + " value: " + status
        );
        return null;
    }

    @JavascriptInterface
    public String cameraPermissionStatus() {
        String status;
        // shouldShowRequestPermissionRationale is false both before the first request and after
        // the user chooses not to be asked again, so both cases return NOT_GRANTED.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) status = "GRANTED";
        else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) status = "BLOCKED";
        else status = "NOT_GRANTED";
        return status;
    }

    @JavascriptInterface
    public String locationPermissionStatus() {
        // The helper's context is used as both ContextWrapper and Activity, so it must be an
        // Activity or the rationale branch throws ClassCastException. The enum name is returned,
        // such as "BLOCKED".
        ContextWrapper context = (ContextWrapper) locationHelper.context;
        PermissionState state;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            state = PermissionState.GRANTED;
        }else if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            state = PermissionState.BLOCKED;
        }else {
            state = PermissionState.NOT_GRANTED;
        }

        return state.name();
    }

    @JavascriptInterface
    public void setPostHogEnabled(String status) {
        Boolean isEnabled = parseBooleanSetting("setPostHogEnabled", status);

        // An invalid value returns before anything changes.
        if (isEnabled == null) {
            return;
        }

        boolean enabled = isEnabled;

        // The token is read before the try block, so only the later steps are covered by the
        // catch.
        String rawToken = AuthCookies.getToken();

        try {

            Context context = PosthogClient.application;
            // The preference and the client flag are written only when the client has an
            // application context. The distinct id is cleared in either case.
            if(context != null) {
                context.getSharedPreferences("ralsato_wrapper", Context.MODE_PRIVATE).edit().putBoolean("posthog_enabled", enabled).apply();
                PosthogClient.enabled = enabled;
            }
            synchronized (TelemetryClient.lock) {
                TelemetryClient.distinctId = null;
            }

            // A user id is taken from the token only when enabling and the client flag is on, so
            // "off" leaves the distinct id cleared. A token with no extractable id also leaves it
            // cleared.
            if (enabled && PosthogClient.enabled) {
                String userId = JwtUserIdExtractor.extractUserId(rawToken);
                if(userId != null){
                    TelemetryClient.setDistinctId(userId);
                }
            }
        } catch (Throwable th) {
        }
    }

    @JavascriptInterface
    public void asyncRequestNotificationPermission(String requestID) {
        // Below API 33 there is no runtime notification permission, so the page is answered at
        // once without launching a request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.permissionLauncher.launch(new String[]{Manifest.permission.POST_NOTIFICATIONS});
            pendingRequestId = requestID;
        }else {
            this.runOnWebView(requestID, buildResponse(
                "success",
                "status: '" + PermissionState.GRANTED + "'"
            ));
        }
    }

    @android.webkit.JavascriptInterface
    public boolean isTokenRegistered() {
        // Returns false when the flag has never been written.
        return activity.getSharedPreferences("FCM_PREFS", Context.MODE_PRIVATE).getBoolean("token_registered", false);
    }

    @android.webkit.JavascriptInterface
    public void openPermissionSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Context context = this.activity;
        // Opens this app's own details page in system settings; the flag lets it start as a new
        // task.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void launchInAppBrowser(String url) {
        Context context = this.activity;
        try {
            TabIntentBuilder builder = new TabIntentBuilder();
            int toolbarColor = ContextCompat.getColor(context, R.color.primary);
            // ORing in 0xFF000000 forces full opacity, so a resource color of 0x003366CC becomes
            // 0xFF3366CC for the toolbar.
            int color = toolbarColor | 0xFF000000;
            Bundle bundle = new Bundle();
            bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color);
            builder.toolbarExtras = bundle;
            CustomTabsIntent customTabsIntent = builder.build();

            Uri uri = Uri.parse(url);
            Intent intent = customTabsIntent.intent;
            // Uri.parse does not validate, so a bad link only fails when no activity can open the
            // intent, which shows the fixed toast.
            intent.setData(uri);
            context.startActivity(intent, customTabsIntent.startAnimationBundle);
        } catch (ActivityNotFoundException unused) {
            toast("\u0644\u06cc\u0646\u06a9 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a");
        }
    }

    @android.webkit.JavascriptInterface
    public String getFCMToken() {
        SharedPreferences prefs = activity.getSharedPreferences("FCM_PREFS", Context.MODE_PRIVATE);
        // An absent token gives an empty string.
        String token = prefs.getString("fcm_token", "");
        return token != null ? token : "";
    }

    @android.webkit.JavascriptInterface
    public void markTokenRegistered() {
        SharedPreferences prefs = activity.getSharedPreferences("FCM_PREFS", Context.MODE_PRIVATE);
        boolean alreadyRegistered = prefs.getBoolean("token_registered", false);

        // Repeated calls leave the flag as is and only log a warning.
        if (!alreadyRegistered) {
            // Only update if not already registered
            prefs.edit().putBoolean("token_registered", true).apply();
            Log.d("ContentValues", "✅ Token marked as registered (was: " + alreadyRegistered + ")");
        } else {
            SentryLogcatAdapter.w("ContentValues", "⚠️ Token already registered - duplicate call detected!");
        }
    }

    @android.webkit.JavascriptInterface
    public void asyncRefreshFCMToken(String callbackId) {
        Log.d("ContentValues", "Refreshing FCM token");

        Task<String> task = FirebaseMessaging.getInstance().getToken();

        // getToken is asynchronous. The completion listener holds this bridge and callbackId and
        // reports the outcome from there.
        task.addOnCompleteListener(
            new AnimationState(this, 0, callbackId)
        );
    }

    @JavascriptInterface
    public String getDeviceInfo(String userId) {
        AppCompatActivity ctx = this.activity;
        Resources resources = ctx.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        // Besides returning device data, this sets the error-reporting user to userId as a side
        // effect.
        User sentryUser = new User();
        sentryUser.setId(userId);
        Sentry.getCurrentHub().setUser(sentryUser);

        // Values are inserted into quoted strings without escaping, so every field, numbers
        // included, reaches the page as a string.
        String brand = Build.BRAND;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 34 and above the dp size comes from DimensionUtils.pxToDp truncated to int. Below
        // that it is integer pixels times 160 divided by densityDpi, so 1080 px at 420 dpi gives
        // 172800 / 420 = 411.
        return "{\n        \"DEVICE_BRAND\": \"" +
                brand +
                "\",\n" +
                "        \"DEVICE_MANUFACTURER\": \"" +
                manufacturer +
                "\",\n" +
                "        \"DEVICE_MODEL\": \"" +
                model +
                "\",\n" +
                "        \"DEVICE_WIDTH_DP\": \"" +
                (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                        ? (int) DimensionUtils.pxToDp(
                                displayMetrics.widthPixels, displayMetrics)
                        : String.valueOf(
                        (displayMetrics.widthPixels * DisplayMetrics.DENSITY_DEFAULT)
                                / displayMetrics.densityDpi)) +
                "\",\n" +
                "        \"DEVICE_HEIGHT_DP\": \"" +
                (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                        ? (int) DimensionUtils.pxToDp(displayMetrics.heightPixels, displayMetrics)
                        : (displayMetrics.heightPixels * DisplayMetrics.DENSITY_DEFAULT) / displayMetrics.densityDpi) +
                "\",\n" +
                "        \"DEVICE_PIXEL_SCALE_FACTOR\": \"" +
                displayMetrics.density +
                "\",\n" +
                "        \"ANDROID_API_LEVEL\": \"" +
                sdkInt +
                "\",\n" +
                "        \"ANDROID_VERSION\": \"" +
                Build.VERSION.RELEASE +
                "\",\n" +
                "        \"APP_VERSION_NAME\": \"21.0.0\",\n" +
                "        \"APP_VERSION_CODE\": \"21\",\n" +
                "        \"DEVICE_THEME\": \"" +
                ((resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                        ? "DARK_MODE"
                        : "LIGHT_MODE") +
                "\",\n" +
                "        \"DEVICE_LANG\": \"" +
                Locale.getDefault().getDisplayLanguage() +
                "\"\n" +
                "        }";
    }

    @JavascriptInterface
    public void clearTokenFormCookies() {
        // removeAllCookies runs asynchronously with no callback; flush then asks for the cookie
        // store to be written to storage.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();

        try {
            synchronized (TelemetryClient.lock) {
                TelemetryClient.distinctId = null;
            }

            // After the reset, app_version and client are registered again. app_version repeats
            // the hard-coded 21.0.0, and any telemetry error is swallowed so the page call does
            // not fail.
            PosthogClient.reset();
            PosthogClient.registerSuperProperty("app_version", "21.0.0");
            PosthogClient.registerSuperProperty("client", "android-wrapper");
        } catch (Throwable th) {
        }
    }

    @android.webkit.JavascriptInterface
    public boolean locationServicesEnabled() {
        return locationHelper.locationServicesEnabled();
    }

    @JavascriptInterface
    public String getElapsedRealtimeMs() {
        // Milliseconds since boot, including deep sleep, so it is not changed by clock
        // adjustments.
        return String.valueOf(SystemClock.elapsedRealtime());
    }

    @JavascriptInterface
    public String notificationPermissionStatus() {
        int sdkInt = Build.VERSION.SDK_INT;
        String status = "GRANTED";
        // Below API 33 the result is always GRANTED. From API 33 on it uses the same three-way
        // mapping as cameraPermissionStatus.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                    status = "BLOCKED";
                }else {
                    status = "NOT_GRANTED";
                }
            }
        }

        return status;

    }

    @android.webkit.JavascriptInterface
    public void asyncGetInstalledApps(String requestID) {
        // Same task class as the security report but with selector 0, run on the separate apps
        // executor.
        this.backgroundTasks.runAsync(
            this.appsExecutor,
            requestID,
            new SecurityReportTask(this, 0)
        );
    }

    @JavascriptInterface
    public void asyncRequestLocationPermission(String requestID) {
        ((SharedPreferences) locationHelper.prefs).edit().putBoolean("location_permission_requested", true).apply();

        this.permissionLauncher.launch(new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        });
        pendingRequestId = requestID;
    }
}
