/*
 * Hosts the web UI in a WebView and wires it to location tracking and a developer-options security
 * gate. onCreate builds one LocationTracker, publishes it through SessionHolder, runs a toggle job
 * on each value of its tracking flag, sets up the WebView and its JavaScript bridge, then loads
 * the launch page. onResume and onPause work as a pair: a providers-changed receiver is registered
 * and unregistered, WebView timers resume and pause, and cookies are flushed on pause. The page to
 * load comes from intent extras, so onNewIntent swaps the intent before reloading. onDestroy stops
 * the bridge's executors and the settings observer.
 */
package ir.ralsato.app;

import activity.BackCallback;
import activity.BackDispatcher;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.ServiceWorkerController;
import android.webkit.ServiceWorkerWebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.lifecycle.Q_2;
import androidx.lifecycle.r_2;

import appcompat.CompatActivity;
import appcompat.ContextListener;
import appcompat.StateProvider;

import app.host.BridgeHost;

import com.google.android.material.button.MaterialButton;

import app.compat.ReceiverCompat;

import repository.LocationRepository;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import io.sentry.android.core.t_2;

import ir.ralsato.app.service.LocationTrackingForegroundService;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Ref.BooleanRef;

import app.location.AuthCookies;
import app.location.LocationTracker;
import app.location.ReceiverHolder;
import app.location.SessionHolder;
import app.location.TrackingToggleJob;

import app.security.SecurityGate;
import app.security.SettingsReader;

import splash.EmptyServiceWorkerClient;
import splash.SplashExitListener;
import startup.TrackerSetupTask;
import startup.TrackerStartTask;

import support.ActivityRunnable;

import app.telemetry.JwtUserIdExtractor;
import app.telemetry.PosthogClient;
import app.telemetry.TelemetryClient;

import kotlin.text.StringsKt;

import ui.ClickHandler;

import app.warnings.LocationWarnings;

import app.webview.DispatchLambda;
import app.webview.FileChooserHandler;
import app.webview.MainWebViewClient;
import app.webview.WebBridge;
import app.webview.WebChromeHandler;

public final class MainActivity extends CompatActivity {

    /**
     * Every loaded URL starts from this origin; page paths taken from intents are appended after
     * exactly one slash.
     */
    private static final String BASE_URL = "https://app.shop.example";
    /**
     * Page scripts see the bridge as a global object under this name.
     */
    private static final String JS_INTERFACE_NAME = "AndroidWrapper";
    /**
     * setUserAgentString replaces the whole default user agent with this value rather than
     * appending to it.
     */
    private static final String USER_AGENT = "android-wrapper";

    public static final int INITIAL_STATE;

    public WebView myWebView;
    public WebBridge jsBridge;
    public WebChromeHandler webChromeClient;
    public SecurityGate securityGate;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        BridgeHost locationHelper = new BridgeHost(this);
        LocationRepository locationRepository = new LocationRepository(this);

        LocationTracker tracker = new LocationTracker(this,locationHelper,locationRepository);
        // Stored statically so startLocationTracking, which runs on every resume, reaches the same
        // tracker built here.
        SessionHolder.tracker = tracker;


        r_2 lifecycleScope = Q_2.f(this);

        // Starts false and is handed to the toggle job, so it is mutable state shared across all
        // flag emissions.
        BooleanRef initialized = new BooleanRef();
        MutableStateFlow trackingFlag = tracker.trackingFlag;


        TrackingToggleJob toggleJob = new TrackingToggleJob(initialized,tracker, lifecycleScope, null);

        // Each value of the tracking flag runs the toggle job; collection runs in the scope from
        // Q_2.f, so its lifetime follows that scope rather than this method.
        FlowKt.launchIn(FlowKt.onEach(trackingFlag, toggleJob), lifecycleScope);
        BuildersKt.launch(Q_2.f(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TrackerSetupTask(null, this, tracker));

        // The platform splash screen API exists only from API 31, so older versions skip the exit
        // listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                getSplashScreen().setOnExitAnimationListener(new SplashExitListener());
        }
        // ServiceWorkerController exists from API 24; the client set here applies to service
        // workers of every WebView in the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ServiceWorkerController swController = ServiceWorkerController.getInstance();

            swController.setServiceWorkerClient(new EmptyServiceWorkerClient());
            ServiceWorkerWebSettings settings = swController.getServiceWorkerWebSettings();
            io.sentry.android.core.internal.util.i_2.j(settings);
        }
        // The layout must be set before any findViewById call, or the lookups below return null.
        setContentView(R.layout.activity_main);


        CookieManager.getInstance().setAcceptCookie(true); // Enable cookies

        // Find the WebView using its ID
        myWebView = findViewById(R.id.webView);

        Button testupdateButton = findViewById(R.id.testupdate);
        testupdateButton.setOnClickListener(new ClickHandler(4, this));

        securityGate = new SecurityGate(this);
        ((MaterialButton) securityGate.buttonLazy.getValue()).setOnClickListener(new ClickHandler(5, securityGate));
        // Watch the developer options setting.
        try {
            // The observer fires when the developer-options global setting changes; false means
            // only that exact URI is watched. A failure is only logged, so startup continues
            // without the observer.
            getContentResolver().registerContentObserver(
                    Settings.Global.getUriFor("development_settings_enabled"), false, securityGate.settingsObserver);
        } catch (Exception e) {
            t_2.v("SecurityGate", "Could not observe developer options", e);
        }

        // launch returns at once, so this start task may run alongside TrackerSetupTask rather
        // than strictly after it.
        BuildersKt.launch(Q_2.f(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TrackerStartTask(null, this, tracker));

        // Register back navigation handler
        BackDispatcher backDispatcher = getBackDispatcher();
        // Registered as enabled, so back presses go to DispatchLambda while the activity is
        // active.
        backDispatcher.addCallback(new BackCallback(true, new DispatchLambda(8, this)));

        // Create and configure the web clients
        FileChooserHandler fileChooserHandler = new FileChooserHandler(this);
        // The same FileChooserHandler instance goes to the chrome client and the bridge, so both
        // share its state.
        webChromeClient = new WebChromeHandler(fileChooserHandler);

        jsBridge = new WebBridge(
            myWebView,
            this,
            tracker,
            locationHelper,
            securityGate,
            fileChooserHandler
        );

        // The bridge is added before the first loadUrl, so the page loaded at launch can already
        // call it.
        myWebView.addJavascriptInterface(jsBridge, JS_INTERFACE_NAME);
        myWebView.setWebViewClient(new MainWebViewClient(this));
        myWebView.setWebChromeClient(webChromeClient);
        android.webkit.WebSettings webSettings = myWebView.getSettings();
        // JavaScript, DOM storage and database storage are all set up here, before loadLaunchUrl
        // triggers the first load.
        webSettings.setUserAgentString(USER_AGENT);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);


        loadLaunchUrl();

    }

    @Override
    public final void onDestroy() {
        // The null checks cover onDestroy running when onCreate stopped before these fields were
        // assigned.
        if (jsBridge != null) {
            for (ExecutorService executor : (ArrayList<ExecutorService>) jsBridge.backgroundTasks.executors) {
                // shutdownNow interrupts running bridge tasks and drops queued ones.
                executor.shutdownNow();
            }
        }
        if (securityGate != null) {
            try {
                // Matches the registration in onCreate; a failure is only logged so
                // super.onDestroy still runs.
                securityGate.activity.getContentResolver().unregisterContentObserver(securityGate.settingsObserver);
            } catch (Exception e) {
                t_2.v("SecurityGate", "Could not stop observing developer options", e);
            }
        }
        super.onDestroy();
    }

    public MainActivity() {
        // The constructor runs before onCreate, so the state provider and context listener are in
        // place before the first lifecycle callback.
        savedStateController.registry.X("androidx:appcompat", new StateProvider(this));
        addContextListener(new ContextListener(this));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Without replacing the intent, loadLaunchUrl would keep reading the extras of the intent
        // that first started the activity.
        super.onNewIntent(intent);
        // Update the activity's intent so getIntent() returns the latest one
        setIntent(intent);
        // Load the URL for the new intent
        loadLaunchUrl();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the registerReceiver in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(ReceiverHolder.receiver);
        myWebView.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
        // one.
        myWebView.pauseTimers();
        // Flushes cookies to persistent storage so the session survives if the process is killed
        // while paused.
        CookieManager.getInstance().flush();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Set the analytics distinct id from the user id in the token.
        String token = AuthCookies.getToken();
        try {
            // Telemetry runs only when RalsatoApp enabled it from shared preferences; a null user
            // id leaves the distinct id unchanged.
            if (PosthogClient.enabled) {
                String userId = JwtUserIdExtractor.extractUserId(token);
                if (userId != null) {
                    TelemetryClient.setDistinctId(userId);
                }
            }
        } catch (Throwable t) {
            // Never break the app over telemetry.
        }

        // Refresh security gate state
        securityGate.developerOptionsEnabled = new SettingsReader(securityGate.activity)
                .readSetting("development_settings_enabled");
        // The setting is read again on each resume, so a change made in system settings while
        // paused is seen here as well as by the observer.
        securityGate.check();

        LocationWarnings.refresh(this);

                // Location provider changes are received only between onResume and onPause.
                registerReceiver(ReceiverHolder.receiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));

        myWebView.onResume();
        // resumeTimers undoes the process-wide pauseTimers from onPause.
        myWebView.resumeTimers();

        // Force a compositor layer rebuild after the webview surface is back.
        myWebView.post(new ActivityRunnable(20, this));

        // The script sets a translateZ transform on the root element for one animation frame and
        // clears it on the next; the null callback discards the result.
        myWebView.evaluateJavascript("""
    (function() {
        var el = document.documentElement;
        if (!el) return;
        requestAnimationFrame(function() {
            el.style.transform = 'translateZ(0)';
            requestAnimationFrame(function() { el.style.transform = ''; });
        });
    })();""", null);

                // Runs last, after the WebView is resumed; it starts the foreground service only
                // when the tracking flag is true.
                startLocationTracking();
    }

    /**
     * The "page" extra wins over NOTIFICATION_PAGE; with neither and no FROM_NOTIFICATION flag,
     * BASE_URL loads. Example: page "/orders/5" joins as BASE_URL + "/orders/5".
     */
    public final void loadLaunchUrl() {
        Intent intent = getIntent();
        String notificationPage = intent.getStringExtra("NOTIFICATION_PAGE");

        boolean fromNotification = intent.getBooleanExtra("FROM_NOTIFICATION", false);

        String page = intent.getStringExtra("page");

        // A launch counts as plain only when the notification flag is false and both page extras
        // are null or empty.
        boolean isLaunchIntent = !fromNotification && (page == null || page.isEmpty()) && (notificationPage == null || notificationPage.isEmpty());

        String urlToLoad;

        // The plain-launch branch loads without a try block and leaves the intent extras
        // untouched.
        if (isLaunchIntent) {
            Log.i("MainActivity", "🏠 Normal app launch - loading default homepage: " + BASE_URL);
            urlToLoad = BASE_URL;
            myWebView.loadUrl(BASE_URL);
        } else {
            if (page != null && !page.isEmpty()) {
                // Trimming both sides yields exactly one slash at the join: page "//x" still
                // becomes base + "/x".
                String baseWithoutSlash = StringsKt.trimEnd(BASE_URL, '/');
                String pageWithoutPrefix = StringsKt.trimStart(page, '/');

                urlToLoad = baseWithoutSlash + "/" + pageWithoutPrefix;
            } else if (notificationPage != null && !notificationPage.isEmpty()) {
                String baseWithoutSlash = StringsKt.trimEnd(BASE_URL, '/');
                String pageWithoutPrefix = StringsKt.trimStart(notificationPage, '/');

                urlToLoad = baseWithoutSlash + "/" + pageWithoutPrefix;
            } else {
                // Reached when FROM_NOTIFICATION is true but neither page extra is set.
                urlToLoad = BASE_URL;
            }

            // If loadUrl throws, the error is logged and the base URL loads instead.
            try {
                myWebView.loadUrl(urlToLoad);
                Log.i("MainActivity", "✅ Successfully initiated WebView load");
            } catch (Exception e) {
                t_2.d("MainActivity", "❌ Error loading URL in WebView: " + e.getMessage(), e);
                t_2.u("MainActivity", "🔄 Falling back to default homepage");
                myWebView.loadUrl(BASE_URL);
            }

            // Clear the notification flag
            intent.putExtra("FROM_NOTIFICATION", false);
            // Only FROM_NOTIFICATION is reset; the page extras stay in the intent, so a later call
            // with this intent still routes to the same page.
            Log.d("MainActivity", "🧹 Cleared notification flags");
        }
    }

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Does nothing when the shared tracker or its flag is null, or the flag holds false.
     */
    public final void startLocationTracking() {
        LocationTracker tracker = SessionHolder.tracker;
        if (tracker != null) {
            MutableStateFlow trackingFlag = tracker.trackingFlag;

            if (trackingFlag != null && (Boolean) trackingFlag.getValue()) {
                try {
                    Intent trackingIntent = new Intent(this, LocationTrackingForegroundService.class);

                    // From API 26 the service is started through the foreground-service path;
                    // older versions use plain startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ReceiverCompat.startForegroundServiceCompat(this, trackingIntent);
                    } else {
                        this.startService(trackingIntent);
                    }
                } catch (Exception e) {
                    // A start failure is only logged, so onResume still completes.
                    t_2.v("MainActivity", "Could not start location tracking foreground service", e);
                }
            }
        }
    }

}
