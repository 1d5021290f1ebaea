// Stand-in for Sentry's property-change notification lambda (renamed io.sentry.android.replay.capture.b_2).
package io.sentry.android.replay.capture;

public class b_2 {
    public b_2(Object oldValue, Object newValue, Object propertyName, int kind) {
    }

    public void b() {
    }
}
