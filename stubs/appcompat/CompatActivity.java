// Stands for AndroidX's ComponentActivity/AppCompatActivity base of MainActivity: saved-state registry,
// context listeners, the lifecycle behind lifecycleScope, back dispatch and activity results, each handed
// on to the Activity's own callbacks (onBackPressed / OnBackInvokedDispatcher, onActivityResult,
// onRequestPermissionsResult).
package appcompat;

import activity.BackDispatcher;
import activityresult.ResultContract;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.o_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.w_2;
import androidx.lifecycle.y_2;

import app.webview.CompatFlags;

import c.ChooserLauncher;
import c.b_2;

import io.sentry.internal.debugmeta.c_2;

import java.util.ArrayList;

public class CompatActivity extends AppCompatActivity implements w_2 {
    public final SavedStateController savedStateController = new SavedStateController();
    public final ArrayList<ContextListener> contextListeners = new ArrayList<>();
    public final Registry lifecycle = new Registry(this);
    public final ArrayList<ChooserLauncher> launchers = new ArrayList<>();
    public final BackDispatcher backDispatcher = new BackDispatcher(this::superOnBackPressed);

    public static final class SavedStateController {
        public final c_2 registry = new c_2();
    }

    /** Lifecycle events of this activity, handed to the observers in the order they were added. */
    public static final class Registry extends y_2 {
        public final w_2 owner;
        public final ArrayList<u_2> observers = new ArrayList<>();

        public Registry(w_2 owner) {
            this.owner = owner;
        }

        /**
         * AndroidX's LifecycleRegistry brings a newly added observer up to the current state; this
         * one only adds it, so an observer added late sees no earlier events.
         */
        @Override
        public void a(u_2 observer) {
            observers.add(observer);
        }

        @Override
        public void f(u_2 observer) {
            observers.remove(observer);
        }

        @Override
        public void d(o_2 event) {
            for (u_2 observer : new ArrayList<>(observers)) {
                observer.a(owner, event);
            }
        }
    }

    @Override
    public y_2 e() {
        return lifecycle;
    }

    public final void addContextListener(ContextListener listener) {
        contextListeners.add(listener);
    }

    public final BackDispatcher getBackDispatcher() {
        return backDispatcher;
    }

    /**
     * The list index serves as request code and nothing is checked here, while AndroidX picks
     * random codes and throws when a launcher is registered after the owner has started.
     */
    public final ChooserLauncher registerForResult(b_2 callback, ResultContract contract) {
        ChooserLauncher launcher = new ChooserLauncher(this, launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ComponentActivity restores saved state before its context listeners run; this stub never
        // restores or saves it.
        for (ContextListener listener : contextListeners) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 33) {
            CompatFlags.registerBackCallback(getOnBackInvokedDispatcher(), new back.BackCallback(backDispatcher));
        }
        lifecycle.d(o_2.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.d(o_2.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.d(o_2.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.d(o_2.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.d(o_2.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.d(o_2.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode >= 0 && requestCode < launchers.size()) {
            ChooserLauncher launcher = launchers.get(requestCode);
            launcher.callback.e(launcher.contract.parseResult(resultCode, data));
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode >= 0 && requestCode < launchers.size()) {
            ChooserLauncher launcher = launchers.get(requestCode);
            launcher.callback.e(launcher.contract.parsePermissions(permissions, grantResults));
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
