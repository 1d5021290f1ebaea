/*
 * Records the start and end of Application.onCreate on a shared app-start span, with analytics
 * setup in between. The start time is taken before super.onCreate so that call falls inside the
 * span, and it is written only while the span's start field is still zero, so an earlier recorded
 * start is kept. The end time and span name are set only when j.a() returns true.
 */
package ir.ralsato.app;

import android.app.Application;
import android.os.SystemClock;

import io.sentry.android.core.performance.e_2;
import io.sentry.android.core.performance.f_2;

import app.telemetry.PosthogClient;

public final class RalsatoApp extends Application {
    @Override
    public final void onCreate() {
        // Record the start of Application.onCreate before super.onCreate() so that
        // super.onCreate() is included in the span.
        long uptimeMillis = SystemClock.uptimeMillis();
        e_2 appStartMetrics = e_2.c();
        f_2 appStartSpan = appStartMetrics.j;
        if (appStartSpan.h == 0L) {
            appStartSpan.d(uptimeMillis);
            appStartMetrics.f(this);
        }
        super.onCreate();

        // Initialize PostHog analytics.
        PosthogClient.application = this;
        // Analytics stays off unless the stored preference is true; MainActivity reads this flag
        // on each resume.
        PosthogClient.enabled = getSharedPreferences("ralsato_wrapper", MODE_PRIVATE)
.getBoolean("posthog_enabled", false);
        PosthogClient.appVersion = "21.0.0";
        PosthogClient.environment = "production";
        // Registration sits in a catch-all so a telemetry failure cannot stop app start.
        try {
            PosthogClient.registerSuperProperty("app_version", "21.0.0");
            PosthogClient.registerSuperProperty("client", "android-wrapper");
        } catch (Throwable t) {
            // Never break the app over telemetry.
        }

        // Record when Application.onCreate finished.
        long endUptimeMillis = SystemClock.uptimeMillis();
        e_2 endMetrics = e_2.c();
        if (endMetrics.j.a()) {
            // The span name becomes the fully qualified class name followed by ".onCreate".
            String spanName = RalsatoApp.class.getName().concat(".onCreate");
            f_2 span = endMetrics.j;
            span.f = spanName;
            span.i = endUptimeMillis;
        }
    }
}
