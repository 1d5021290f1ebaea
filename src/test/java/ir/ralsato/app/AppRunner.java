package ir.ralsato.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import app.location.AuthCookies;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWebView;

/**
 * Android for the app: launches MainActivity under Robolectric, plays the page and the device, and prints
 * what the page receives (loaded URLs, evaluated scripts, return values of AndroidWrapper calls).
 *
 * <pre>mvn -B test -Dtest=AppRunner -Dapp.steps='page=orders; token=JWT; grant=ACCESS_FINE_LOCATION;
 *     fix=35.7,51.4; call=asyncGetFastLocation|r1; wait=3000'</pre>
 *
 * Steps, separated by ';': page=P and notificationPage=P (launch extras, before the launch), launch,
 * token=T (the login cookie), grant=PERMISSION[,PERMISSION] (android.permission. may be left off),
 * fix=lat,lon[,accuracy] (a GPS fix), call=method[|arg]... (AndroidWrapper, string arguments),
 * wait=ms (time passes), pageFinished (the page loaded; later loads finish too), newIntent=P, back, pause,
 * resume, destroy, permission=grant|deny (the user answers the last permission request),
 * result=cancel|photo|URI (the started activity answers: cancelled, a camera photo written to its output,
 * or a picked URI), devOptions=0|1 (developer options turned off or on; prints whether the lock shows).
 * Services the app starts are started as Android would (Robolectric.buildService). Tests use the same
 * methods. A run starts the backend's stand-in (it prints each bulk upload it takes) and gives the active
 * network internet and validated capabilities.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
    public static final String COOKIE_URL = "https://courier.example";

    public ActivityController<MainActivity> controller;
    public MainActivity activity;
    /** What the page received, in order. */
    public final List<String> received = new ArrayList<>();
    public final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    /** The launch intent; its extras (page, NOTIFICATION_PAGE) are set before the launch. */
    public final Intent launchIntent = new Intent();
    private HandlerThread bridgeThread;
    private String lastUrl;
    private String lastScript;
    private int reloads;
    private int startId;

    @Test
    public void run() {
        if (!"false".equals(System.getProperty("app.log"))) {
            ShadowLog.stream = System.out;
        }
        String steps = System.getProperty("app.steps", "wait=3000");
        BackendServer backend;
        try {
            backend = BackendServer.start();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        giveNetwork();
        try {
            for (String step : steps.split(";")) {
                step = step.trim();
                if (!step.isEmpty()) {
                    step(step);
                }
            }
            if (activity == null) {
                launch();
            }
        } finally {
            close();
            backend.stop();
        }
    }

    /** The active network reaches the internet (validated), as a connected device's does. */
    public static void giveNetwork() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Ends the bridge thread and the services still running. */
    public void close() {
        for (String name : new ArrayList<>(services.keySet())) {
            stopService(name);
        }
        if (bridgeThread != null) {
            bridgeThread.quitSafely();
        }
    }

    public void step(String step) {
        int eq = step.indexOf('=');
        String key = eq < 0 ? step : step.substring(0, eq).trim();
        String value = eq < 0 ? "" : step.substring(eq + 1).trim();
        switch (key) {
            case "page":
                launchIntent.putExtra("page", value);
                return;
            case "notificationPage":
                launchIntent.putExtra("NOTIFICATION_PAGE", value);
                return;
            case "token":
                setToken(value);
                return;
            case "grant":
                grant(value.split(","));
                return;
            case "fix":
                String[] parts = value.split(",");
                giveFix(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), parts.length > 2 ? Float.parseFloat(parts[2]) : 5f);
                return;
            case "launch":
                launch();
                return;
            default:
        }
        if (activity == null) {
            launch();
        }
        switch (key) {
            case "launch":
                return;
            case "call":
                String[] call = value.split("\\|", -1);
                call(call[0], Arrays.copyOfRange(call, 1, call.length));
                return;
            case "wait":
                idleFor(Long.parseLong(value));
                return;
            case "pageFinished":
                pageFinished();
                return;
            case "newIntent":
                newIntent(value);
                return;
            case "back":
                back();
                return;
            case "permission":
                answerPermissions(value.equals("grant"));
                return;
            case "result":
                answerActivity(value);
                return;
            case "devOptions":
                android.provider.Settings.Global.putInt(activity.getContentResolver(), "development_settings_enabled", Integer.parseInt(value));
                idleFor(0);
                report("security lock " + (activity.findViewById(R.id.security_lock).getVisibility() == android.view.View.VISIBLE ? "shown" : "hidden"));
                return;
            case "pause":
                controller.pause();
                idleFor(0);
                return;
            case "resume":
                controller.resume();
                idleFor(0);
                return;
            case "destroy":
                controller.pause().stop().destroy();
                idleFor(0);
                return;
            default:
                throw new IllegalArgumentException("Unknown step: " + step);
        }
    }

    public MainActivity launch() {
        launchIntent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        controller = Robolectric.buildActivity(MainActivity.class, launchIntent).setup();
        activity = controller.get();
        idleFor(0);
        return activity;
    }

    /**
     * The cookie the web login leaves for the courier site, in the cookie store the app reads (CookieManager's
     * shadow gives each test a new one; the app keeps the first).
     */
    public void setToken(String token) {
        ((CookieManager) AuthCookies.cookieManager.getValue()).setCookie(COOKIE_URL, "token=" + token);
    }

    public void grant(String... permissions) {
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i].trim();
            permissions[i] = permission.contains(".") ? permission : "android.permission." + permission;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Location on, the GPS provider on, and a fix from it (also the last known location). */
    public void giveFix(double latitude, double longitude, float accuracy) {
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        ShadowLocationManager shadow = shadowOf(manager);
        shadow.setLocationEnabled(true);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadow.simulateLocation(location);
        if (activity != null) {
            idleFor(0);
        }
    }

    /**
     * Calls an AndroidWrapper method the way the page does: on the WebView's bridge thread, with string
     * arguments, while the main thread keeps running. Returns what the page gets back.
     */
    public Object call(String name, String... args) {
        Object bridge = web().getJavascriptInterface("AndroidWrapper");
        Method method = null;
        for (Method candidate : bridge.getClass().getMethods()) {
            if (candidate.getName().equals(name) && candidate.getParameterCount() == args.length
                    && candidate.isAnnotationPresent(JavascriptInterface.class)) {
                method = candidate;
            }
        }
        if (method == null) {
            throw new IllegalArgumentException("AndroidWrapper has no method " + name + " with " + args.length + " arguments");
        }
        if (bridgeThread == null) {
            bridgeThread = new HandlerThread("JavaBridge");
            bridgeThread.start();
        }
        Object[] result = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        Method target = method;
        new Handler(bridgeThread.getLooper()).post(() -> {
            try {
                result[0] = target.invoke(bridge, (Object[]) args);
            } catch (InvocationTargetException e) {
                result[1] = e.getCause();
            } catch (IllegalAccessException e) {
                result[1] = e;
            } finally {
                done.countDown();
            }
        });
        try {
            while (!done.await(5, TimeUnit.MILLISECONDS)) {
                runDue();
            }
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (result[1] != null) {
            report("exception from " + name + ": " + result[1]);
        } else if (method.getReturnType() != void.class) {
            report("return " + name + " = " + result[0]);
        }
        idleFor(0);
        return result[0];
    }

    /** The page finished loading (the client's callbacks for the last loaded URL); later loads finish too. */
    public void pageFinished() {
        WebView webView = activity.myWebView;
        web().getWebViewClient().onPageStarted(webView, web().getLastLoadedUrl(), null);
        web().getWebViewClient().onPageFinished(webView, web().getLastLoadedUrl());
        web().performSuccessfulPageLoadClientCallbacks();
        idleFor(0);
    }

    public void newIntent(String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("page", page);
        controller.newIntent(intent);
        idleFor(0);
    }

    /** The user answers the last permission request the app made. */
    public void answerPermissions(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            grant(request.requestedPermissions);
        }
        // The system's answer to the request activity comes back through the activity's result dispatch,
        // which also ends the pending request (a new request made while one is pending is refused at once).
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idleFor(0);
    }

    /** The activity the app started for a result answers: "cancel", "photo" (camera) or a picked URI. */
    public void answerActivity(String answer) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent asked = started.intent;
        if (answer.equals("cancel")) {
            shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null);
        } else if (answer.equals("photo")) {
            Intent camera = Intent.ACTION_CHOOSER.equals(asked.getAction())
                    ? (Intent) asked.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0] : asked;
            Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The camera app writes the photo into the file the app shared through its FileProvider.
            File photo = FileProvider.c(activity, output.getAuthority()).getFileForUri(output);
            try (OutputStream out = new FileOutputStream(photo)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, null);
        } else {
            shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.parse(answer)));
        }
        idleFor(0);
    }

    public void back() {
        activity.onBackPressed();
        idleFor(0);
        if (activity.isFinishing()) {
            report("activity finishing");
        }
    }

    /** Lets ms of time pass: the main looper runs what falls due, and work on other threads may answer. */
    public void idleFor(long ms) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ms;
        while (true) {
            runDue();
            settleOtherThreads();
            if (!main.isIdle()) {
                continue;
            }
            long now = SystemClock.uptimeMillis();
            long next = main.getNextScheduledTaskTime().toMillis();
            if (next == 0 || next > end) {
                if (end > now) {
                    ShadowSystemClock.advanceBy(Duration.ofMillis(end - now));
                }
                runDue();
                return;
            }
            if (next > now) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(next - now));
            }
        }
    }

    /** Runs the main-looper tasks that are due, one at a time, watching what reaches the page. */
    private void runDue() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        watch();
        while (!main.isIdle()) {
            main.runOneTask();
            watch();
            startServices();
        }
        startServices();
    }

    /** Gives work on other threads (bridge executors, IO dispatchers, HTTP) a moment to post back. */
    private void settleOtherThreads() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 10 && main.isIdle(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private void watch() {
        if (activity == null || activity.myWebView == null) {
            return;
        }
        ShadowWebView web = web();
        String url = web.getLastLoadedUrl();
        if (url != null && url != lastUrl) {
            lastUrl = url;
            report("load " + url);
        }
        if (web.getReloadInvocations() != reloads) {
            reloads = web.getReloadInvocations();
            report("reload " + lastUrl);
        }
        String script = web.getLastEvaluatedJavascript();
        if (script != null && script != lastScript) {
            lastScript = script;
            report("script " + script.trim());
        }
    }

    /** Starts (and stops) the services the app asked for, as Android would. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void startServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController controller = services.get(name);
            if (controller == null) {
                try {
                    controller = Robolectric.buildService((Class) Class.forName(name), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
                services.put(name, controller);
                System.out.println("[app] service started: " + name);
            }
            controller.withIntent(intent).startCommand(0, ++startId);
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            stopService(intent.getComponent().getClassName());
        }
        for (String name : new ArrayList<>(services.keySet())) {
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
                stopService(name);
            }
        }
    }

    private void stopService(String name) {
        ServiceController<? extends Service> controller = services.remove(name);
        if (controller != null) {
            controller.destroy();
            System.out.println("[app] service stopped: " + name);
        }
    }

    public ShadowWebView web() {
        WebView webView = activity.myWebView;
        return shadowOf(webView);
    }

    private void report(String what) {
        received.add(what);
        System.out.println("[page] " + what);
    }
}
