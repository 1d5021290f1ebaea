/*
 * Drives MainActivity through Robolectric lifecycles and checks what its WebView, broadcast
 * receiver, started services and bridge executors show afterwards. start builds and sets up the
 * activity, web reaches the shadow of its WebView, and receiverRegistered looks for the shared
 * receiver among the application's registrations. Tests also read and write static state (the
 * telemetry switch, TelemetryClient.distinctId, SessionHolder.tracker), so a test that depends on
 * it sets it first.
 */
package ir.ralsato.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.window.SplashScreenView;

import app.location.AuthCookies;
import app.location.ReceiverHolder;
import app.location.SessionHolder;
import app.telemetry.PosthogClient;
import app.telemetry.TelemetryClient;
import app.webview.MainWebViewClient;

import ir.ralsato.app.service.LocationTrackingForegroundService;

import java.time.Duration;
import java.util.concurrent.ExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import splash.SplashExitListener;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setClass fills in the component so callers can pass a bare Intent; setup runs create, start
     * and resume, and idling the main looper afterwards lets work posted during those callbacks
     * finish before any assertion.
     */
    private ActivityController<MainActivity> start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                intent.setClass(app, MainActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static ShadowWebView web(MainActivity activity) {
        return shadowOf(activity.myWebView);
    }

    private boolean receiverRegistered() {
        // Matches by identity with ReceiverHolder.receiver, so other receivers the app registers
        // do not count.
        return shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver == ReceiverHolder.receiver);
    }

    @Test
    public void startReadsTelemetrySwitchAndLoadsTheWebAppWithTheBridge() {
        // The switch starts off; writing "posthog_enabled" into "ralsato_wrapper" and re-running
        // onCreate shows the Application reads it at creation. commit stores the value
        // synchronously before onCreate reads it.
        assertFalse(PosthogClient.enabled);
        app.getSharedPreferences("ralsato_wrapper", 0).edit().putBoolean("posthog_enabled", true).commit();
        app.onCreate();
        assertTrue(PosthogClient.enabled);

        MainActivity activity = start(new Intent()).get();
        WebSettings settings = activity.myWebView.getSettings();
        assertEquals("https://app.shop.example", web(activity).getLastLoadedUrl());
        assertEquals("android-wrapper", settings.getUserAgentString());
        assertTrue(settings.getJavaScriptEnabled() && settings.getDomStorageEnabled());
        assertSame(activity.jsBridge, web(activity).getJavascriptInterface("AndroidWrapper"));
        assertTrue(web(activity).getWebViewClient() instanceof MainWebViewClient);
        assertSame(activity.webChromeClient, web(activity).getWebChromeClient());
    }

    @Test
    public void deepLinksAndNewIntentsLoadTheirPage() {
        ActivityController<MainActivity> controller = start(new Intent().putExtra("NOTIFICATION_PAGE", "/orders/7"));
        assertEquals("https://app.shop.example/orders/7", web(controller.get()).getLastLoadedUrl());
        // page wins over NOTIFICATION_PAGE; every leading slash goes
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("page", "//profile").putExtra("NOTIFICATION_PAGE", "x"));
        assertEquals("https://app.shop.example/profile", web(controller.get()).getLastLoadedUrl());
    }

    @Test
    public void resumeAndPauseFollowTheActivity() {
        PosthogClient.enabled = true;
        // Cleared so the later assertion proves the id came from the cookie set here.
        TelemetryClient.distinctId = null;
        // The cookie is shaped header.payload.signature with a URL-safe, unpadded Base64 payload;
        // the app must decode its user_id claim, giving "u42" as the distinct id.
        String payload = Base64.encodeToString("{\"user_id\":\"u42\"}".getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        // the cookie store the app reads (CookieManager's shadow gives each test a new one)
        ((CookieManager) AuthCookies.cookieManager.getValue()).setCookie("https://courier.example", "token=h." + payload + ".s");
        ActivityController<MainActivity> controller = start(new Intent());
        MainActivity activity = controller.get();
        assertEquals("u42", TelemetryClient.distinctId);
        assertTrue(receiverRegistered());
        // No service is started yet because the tracking flag has not been set.
        assertNull(shadowOf(app).getNextStartedService());

        String service = LocationTrackingForegroundService.class.getName();
        // Setting the flag and idling the looper lets the activity's observer start the foreground
        // service.
        SessionHolder.tracker.trackingFlag.setValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(service, shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Pausing unregisters the receiver and pauses the WebView; resuming registers it again
        // and, with the flag still true, starts the service a second time.
        controller.pause();
        assertFalse(receiverRegistered());
        assertTrue(web(activity).wasOnPauseCalled());
        controller.resume();
        assertTrue(receiverRegistered());
        assertEquals(service, shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The flag is cleared before teardown, and destroy must shut down every executor held by
        // the bridge's background tasks.
        SessionHolder.tracker.trackingFlag.setValue(false);
        controller.pause().stop().destroy();
        for (Object executor : (Iterable<?>) activity.jsBridge.backgroundTasks.executors) {
            assertTrue(((ExecutorService) executor).isShutdown());
        }
    }

    @Test
    public void backWalksHistoryThenFinishes() {
        MainActivity activity = start(new Intent()).get();
        // While the WebView can go back, Back steps back once and the activity stays open; once it
        // cannot, Back finishes the activity.
        web(activity).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web(activity).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashFadesOutAndIsRemoved() {
        SplashScreenView splash = new SplashScreenView(app);
        new SplashExitListener().onSplashScreenExit(splash);
        // Two seconds of looper time let the exit animation run to its end: alpha reaches 0 and
        // the view becomes GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0f, splash.getAlpha(), 0f);
        assertEquals(View.GONE, splash.getVisibility());
    }
}
