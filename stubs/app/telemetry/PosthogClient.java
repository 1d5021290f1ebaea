// Stand-in for the PostHog analytics client and its switch: nothing is sent; events and properties are logged.
package app.telemetry;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class PosthogClient {
    public static volatile boolean enabled;
    public static Context application;
    public static String appVersion;
    public static String environment;

    /** Registers a super property sent with every event. */
    public static void registerSuperProperty(String key, Object value) {
        Log.d("PostHog", "register " + key + "=" + value);
    }

    public static void reset() {
        Log.d("PostHog", "reset");
    }

    public static void capture(String event, String distinctId, Map properties) {
        if (!enabled) {
            return;
        }
        Log.d("PostHog", "capture " + event + " distinctId=" + (distinctId != null ? distinctId : TelemetryClient.distinctId) + " " + properties);
    }
}
