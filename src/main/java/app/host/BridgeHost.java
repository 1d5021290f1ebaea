package app.host;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.activity.ActivityCompat;
import app.common.BaseResult;
import app.compat.ContextCompat;
import app.location.LocationResultHandler;
import app.location.LocationStatus;
import app.location.PermissionResult;
import app.webview.BridgeTask;
import app.webview.CallbackDispatcher;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Two roles under one name. Built from the activity (or the tracking service) it is the location
 * helper (context, fused client, prefs); built from a script sink it runs bridge work in the
 * background (executors, JSON serializer, sendResult).
 */
public final class BridgeHost {
    /** Priority.PRIORITY_HIGH_ACCURACY, the default priority. */
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    /** A lookup that gets no fix within this time answers timeout. */
    public static final long LOCATION_TIMEOUT_MS = 15000L;

    public final Object context;
    public final Object fusedClient;
    public final Object prefs;
    public final Function1 scriptSink;
    public final Object gson;
    public final Object executors;

    public BridgeHost(Context context) {
        this.context = context;
        this.fusedClient = new FusedLocationProviderClient(context);
        this.prefs = context.getSharedPreferences("ralsato_wrapper", Context.MODE_PRIVATE);
        this.scriptSink = null;
        this.gson = null;
        this.executors = null;
    }

    public BridgeHost(Function1 scriptSink) {
        this.context = null;
        this.fusedClient = null;
        this.prefs = null;
        this.scriptSink = scriptSink;
        this.gson = new Gson();
        this.executors = new ArrayList<ExecutorService>();
    }

    /** Runs the task on the executor; BridgeTask case 0 sends its JSON (or the error) to the page. */
    public void runAsync(ExecutorService executor, String requestId, Function0 task) {
        executor.execute(new BridgeTask(this, requestId, task));
    }

    /** Answers the page's request: {@code <requestId>.callback({<status>:<json>})}. */
    public void sendResult(String requestId, String status, String json) {
        scriptSink.invoke(requestId + ".callback({" + status + ":" + json + "})");
    }

    /**
     * Granted with fine or coarse location. Otherwise denied while the system would still ask (a
     * rationale is due, or it was never asked), and permanently denied once asked and refused for good.
     */
    public BaseResult permissionStatus(Activity activity) {
        Context context = (Context) this.context;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return PermissionResult.granted;
        }
        if (activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return PermissionResult.denied;
        }
        boolean asked = ((SharedPreferences) prefs).getBoolean("location_permission_requested", false);
        return activity != null && asked ? PermissionResult.deniedPermanently : PermissionResult.denied;
    }

    public boolean locationServicesEnabled() {
        LocationManager manager = (LocationManager) ((Context) context).getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return manager.isLocationEnabled();
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** The form the tracking service calls: no activity, so a refusal is reported as plain denied. */
    public void requestLocation(int priority, Function1 callback) {
        requestLocation(null, priority, callback);
    }

    /**
     * Answers the callback once with a LocationResult: the permission or location-services status, a
     * fresh fix (ValidLocation, or temporarilyUnavailable when none comes), or timeout after LOCATION_TIMEOUT_MS.
     */
    public void requestLocation(Activity activity, int priority, Function1 callback) {
        BaseResult permission = permissionStatus(activity);
        if (permission == PermissionResult.denied) {
            callback.invoke(LocationStatus.permissionDenied);
            return;
        }
        if (permission == PermissionResult.deniedPermanently) {
            callback.invoke(LocationStatus.permissionDeniedPermanently);
            return;
        }
        if (!locationServicesEnabled()) {
            callback.invoke(LocationStatus.servicesDisabled);
            return;
        }
        Ref.BooleanRef resolved = new Ref.BooleanRef();
        Handler timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutHandler.postDelayed(() -> {
            if (!resolved.element) {
                resolved.element = true;
                callback.invoke(LocationStatus.timeout);
            }
        }, LOCATION_TIMEOUT_MS);
        ((FusedLocationProviderClient) fusedClient).getCurrentLocation(priority, null).addOnSuccessListener(
                TaskExecutors.MAIN_THREAD,
                new CallbackDispatcher(23, new LocationResultHandler(this, resolved, timeoutHandler, callback)));
    }

    /** The static form with a mask of defaulted arguments: the 4 bit sets priority to PRIORITY_HIGH_ACCURACY. */
    public static void requestLocation(BridgeHost helper, Activity activity, int priority, Function1 callback, int mask) {
        if ((mask & 4) != 0) {
            priority = PRIORITY_HIGH_ACCURACY;
        }
        helper.requestLocation(activity, priority, callback);
    }
}
