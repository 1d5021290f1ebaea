package app.telemetry;

/** The analytics distinct id, set from the signed-in user's id and cleared on sign-out. */
public final class TelemetryClient {
    public static final Object lock = new Object();
    public static String distinctId;

    public static void setDistinctId(String id) {
        synchronized (lock) {
            distinctId = id;
        }
    }
}
