/*
 * Robolectric tests of the activity's WebViewClient, called directly with hand-built requests,
 * errors and render-gone details. They check the loading overlay's two-second hide delay, an error
 * overlay shown only for the courier host together with its retry button, recreation of the
 * activity after the renderer dies, and which URL schemes are sent to other apps.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import ir.ralsato.app.MainActivity;
import ir.ralsato.app.R;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainWebViewClientTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView webView;
    private ShadowWebView web;
    private WebViewClient client;

    @Before
    public void start() {
        // setup takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Idling runs the work the activity posted during startup, so the WebView and its client
        // are in place.
        shadowOf(Looper.getMainLooper()).idle();
        webView = activity.myWebView;
        web = shadowOf(webView);
        client = web.getWebViewClient();
    }

    private static WebResourceRequest request(String url) {
        // A main-frame GET with a gesture; only the URL differs between calls.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    private static WebResourceError error(int code, String description) {
        return new WebResourceError() {
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return description; }
        };
    }

    @Test
    public void loadingOverlayHidesTwoSecondsAfterThePageFinishes() {
        View loading = activity.findViewById(R.id.layout_loading);
        client.onPageFinished(webView, web.getLastLoadedUrl());
        // 1999 ms after onPageFinished the overlay is still up; the next 1 ms reaches the 2000 ms
        // delay and hides it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void courierLoadErrorShowsErrorOverlayAndRetryReloads() {
        View overlay = activity.findViewById(R.id.layout_error);
        // An error for another host leaves the overlay hidden.
        client.onReceivedError(webView, request("https://app.shop.example/orders"), error(WebViewClient.ERROR_HOST_LOOKUP, "other host"));
        assertEquals(View.GONE, overlay.getVisibility());

        client.onReceivedError(webView, request("https://app.courier.example/api/orders"),
                error(WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED"));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The overlay shows the error's description as given.
        assertEquals("net::ERR_CONNECTION_REFUSED", ((TextView) activity.findViewById(R.id.text_view_error)).getText().toString());
        activity.findViewById(R.id.button_retry).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void rendererGoneIsReportedAndTheDeadViewReplaced() {
        // Returning true tells the WebView that the app has handled the dead renderer; returning
        // false would let the system kill the app.
        assertTrue(client.onRenderProcessGone(webView, new RenderProcessGoneDetail() {
            public boolean didCrash() { return true; }
            public int rendererPriorityAtExit() { return 0; }
        }));
        // Idling lets the queued teardown and recreation run.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(webView.getParent());
        assertTrue(web.wasDestroyCalled());
        // The dead view is destroyed, not reloaded.
        assertEquals(0, web.getReloadInvocations());
        MainActivity recreated = controller.get();
        assertNotSame(activity, recreated);
        // The recreated activity loads its start page again in a new WebView.
        assertEquals("https://app.shop.example", shadowOf(recreated.myWebView).getLastLoadedUrl());
        // The crash detail is logged under the crash reporter's tag.
        assertTrue(ShadowLog.getLogsForTag("Sentry").stream().anyMatch(l -> l.msg.contains("render process gone (didCrash=true)")));
    }

    @Test
    public void telGeoSmsLinksOpenOutsideAndWebLinksStay() {
        // tel links open the dialer rather than placing a call.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("tel:+989120000000")));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+989120000000", dial.getDataString());
        for (String url : new String[]{"geo:35.7,51.4", "sms:+989120000000"}) {
            assertTrue(client.shouldOverrideUrlLoading(webView, request(url)));
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(url, view.getDataString());
        }
        // Web links return false so the WebView loads them itself, and no activity starts.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://app.shop.example/orders")));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // From here on, startActivity throws when no app resolves the intent.
        shadowOf(activity.getApplication()).checkActivities(true);
        // The geo link is still reported as handled, so a missing map app does not break the
        // WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("geo:35.7,51.4")));
    }
}
