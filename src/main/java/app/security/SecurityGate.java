package app.security;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.ralsato.app.R;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Locks the app with an overlay while developer options are on and blocking on them is set, or
 * while a mock location is seen and blocking on mock locations is set.
 */
public final class SecurityGate {
    public final Activity activity;
    public final SharedPreferences prefs;
    public final Handler handler;
    public final ContentObserver settingsObserver;
    public final Lazy buttonLazy;

    /** The overlay, added over the activity's content and hidden until a lock is active. */
    public final View lockView;

    // developerOptionsEnabled and mockLocationDetected are the observed conditions; the block flags
    // start from prefs and follow GateUpdate kinds 1 and 2.
    public boolean developerOptionsEnabled;
    public boolean mockLocationDetected;
    public boolean blockOnDeveloperOptions;
    public boolean blockOnMockLocation;

    /** The reason of the lock shown ("developer_options" or "mock_location"), or null. */
    public String activeLock;

    public SecurityGate(Activity activity) {
        this.activity = activity;
        this.prefs = activity.getSharedPreferences("ralsato_wrapper", Context.MODE_PRIVATE);
        this.handler = new Handler(Looper.getMainLooper());
        this.blockOnDeveloperOptions = this.prefs.getBoolean("block_on_developer_options", false);
        this.blockOnMockLocation = this.prefs.getBoolean("block_on_mock_location", false);

        ViewGroup content = activity.findViewById(android.R.id.content);
        this.lockView = LayoutInflater.from(activity).inflate(R.layout.security_lock, content, false);
        content.addView(this.lockView);
        this.buttonLazy = LazyKt.lazy(() -> this.lockView.findViewById(R.id.security_lock_button));

        // Called on the handler when development_settings_enabled changes.
        this.settingsObserver = new ContentObserver(this.handler) {
            @Override
            public void onChange(boolean selfChange) {
                developerOptionsEnabled = new SettingsReader(activity).readSetting("development_settings_enabled");
                check();
            }
        };
    }

    /** Shows the overlay while a blocked condition holds, hides it when none does. */
    public final void check() {
        String lock = null;
        if (this.blockOnDeveloperOptions && this.developerOptionsEnabled) {
            lock = "developer_options";
        } else if (this.blockOnMockLocation && this.mockLocationDetected) {
            lock = "mock_location";
        }
        this.activeLock = lock;
        if (lock == null) {
            this.lockView.setVisibility(View.GONE);
            return;
        }
        TextView message = this.lockView.findViewById(R.id.security_lock_message);
        message.setText(lock.equals("developer_options")
                ? R.string.security_lock_developer_options : R.string.security_lock_mock_location);
        this.lockView.bringToFront();
        this.lockView.setVisibility(View.VISIBLE);
    }
}
