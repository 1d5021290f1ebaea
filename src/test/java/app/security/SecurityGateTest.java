/*
 * Robolectric tests of the security lock overlay. They switch the developer options setting and
 * feed GPS fixes, then check the lock view's visibility and message, what Back and the lock button
 * do, and that blocking survives a restart. Each test drives the app through AppRunner calls to
 * bridge methods named as strings.
 */
package app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.ralsato.app.AppRunner;
import ir.ralsato.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/** The lock overlay over the app while developer options or a mock fix are on and blocked. */
@RunWith(RobolectricTestRunner.class)
public class SecurityGateTest {
    private final AppRunner app = new AppRunner();

    @After
    public void close() {
        app.close();
    }

    /** Developer options switched in Settings; Robolectric tells the setting's observers, as Android does. */
    private void developerOptions(int on) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Writing the global setting notifies content observers, and idling lets the app's
        // observer run before the caller asserts.
        Settings.Global.putInt(resolver, "development_settings_enabled", on);
        app.idleFor(0);
    }

    private View lock() {
        return app.activity.findViewById(R.id.security_lock);
    }

    private boolean locked() {
        // Locked means the lock view is VISIBLE; any other visibility counts as unlocked.
        return lock().getVisibility() == View.VISIBLE;
    }

    @Test
    public void developerOptionsWithBlockingLockTheAppAndBackFinishes() {
        app.launch();
        app.call("setBlockOnDeveloperOptions", "on");
        // Blocking alone does not lock while developer options are off.
        assertFalse(locked());
        developerOptions(1);
        assertTrue(locked());
        // Over the WebView: the last child of the content view, drawn above the app's layout.
        ViewGroup content = app.activity.findViewById(android.R.id.content);
        assertEquals(lock(), content.getChildAt(content.getChildCount() - 1));
        assertEquals(app.activity.getString(R.string.security_lock_developer_options),
                ((TextView) app.activity.findViewById(R.id.security_lock_message)).getText().toString());
        // Back closes the app even with WebView history behind it.
        shadowOf(app.activity.myWebView).setCanGoBack(true);
        app.back();
        assertTrue(app.activity.isFinishing());
        // goBack was never called, so Back skipped the WebView history and finished the activity.
        assertEquals(0, shadowOf(app.activity.myWebView).getGoBackInvocations());
    }

    @Test
    public void lockGoesWhenBlockingIsOffOrTheSettingIsCleared() {
        app.launch();
        developerOptions(1);
        // The setting is on but not yet blocked, so there is no lock.
        assertFalse(locked());
        app.call("setBlockOnDeveloperOptions", "on");
        assertTrue(locked());
        app.call("setBlockOnDeveloperOptions", "off");
        assertFalse(locked());
        app.call("setBlockOnDeveloperOptions", "on");
        assertTrue(locked());
        // Clearing the setting removes the lock even though blocking stays on.
        developerOptions(0);
        assertFalse(locked());
    }

    @Test
    public void blockingIsKeptForTheNextStart() {
        app.launch();
        app.call("setBlockOnDeveloperOptions", "on");
        // The activity is destroyed before the setting changes, so only the stored blocking choice
        // can lock the new launch.
        app.controller.pause().stop().destroy();
        developerOptions(1);
        app.launch();
        assertTrue(locked());
    }

    /** A GPS fix, marked mock or not, that the tracker's next capture gets. */
    private void fix(boolean mock) {
        ShadowLocationManager shadow = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
        shadow.setLocationEnabled(true);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(35.7);
        location.setLongitude(51.4);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        location.setMock(mock);
        // simulateLocation makes the fix the provider's last known location and hands it to
        // listeners; idling then delivers it.
        shadow.simulateLocation(location);
        app.idleFor(0);
    }

    @Test
    public void mockFixFromTrackingWithBlockingLocksTheApp() {
        // Capture needs the fine location permission.
        app.grant("ACCESS_FINE_LOCATION");
        app.launch();
        app.call("setBlockOnMockLocation", "on");
        fix(true);
        // Tracking turns on after the mock fix, so the first capture already gets it.
        app.call("setLiveTrackingAvailable", "on");
        assertTrue(locked());
        assertEquals("mock_location", app.activity.securityGate.activeLock);
        // The next capture gets a real fix: the lock goes.
        long interval = app.activity.jsBridge.locationTracker.config.captureIntervalMs;
        // Advancing by one captureIntervalMs brings the next capture.
        app.idleFor(interval);
        fix(false);
        assertFalse(locked());
        // A mock fix without blocking leaves the app open.
        app.call("setBlockOnMockLocation", "off");
        app.idleFor(interval);
        fix(true);
        // The tracker still flags the mock fix; only the lock is withheld.
        assertEquals(Boolean.TRUE, app.activity.jsBridge.locationTracker.mockLocationFlag.getValue());
        assertFalse(locked());
    }

    @Test
    public void lockButtonOpensDeveloperOptionsAndTestupdateReloads() {
        app.launch();
        app.call("setBlockOnDeveloperOptions", "on");
        developerOptions(1);
        app.activity.findViewById(R.id.security_lock_button).performClick();
        Intent started = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, started.getAction());
        // testupdate sits under the lock view, but performClick calls its listener directly,
        // whatever overlay is on top.
        app.activity.findViewById(R.id.testupdate).performClick();
        assertEquals(1, shadowOf(app.activity.myWebView).getReloadInvocations());
    }
}
