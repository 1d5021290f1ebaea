// Stand-in for Play services' com.google.android.gms.location.FusedLocationProviderClient, handing on to android.location.LocationManager.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Process;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Answers location requests straight from LocationManager, so getLastLocation gives the newest
 * cached fix across all providers, compared by elapsed realtime, rather than a fused estimate.
 */
public class FusedLocationProviderClient {
    /** Priority.PRIORITY_HIGH_ACCURACY. */
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private final Context context;

    public FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /** The newest fix any provider holds, or null. */
    public Task<Location> getLastLocation() {
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!hasPermission()) {
            source.setException(new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission"));
            return source.getTask();
        }
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos())) {
                newest = location;
            }
        }
        source.setResult(newest);
        return source.getTask();
    }

    /**
     * A fresh fix from GPS for high accuracy, else from the network provider when it is on; null when none
     * comes. The token is not used here.
     */
    public Task<Location> getCurrentLocation(int priority, Object cancellationToken) {
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!hasPermission()) {
            source.setException(new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission"));
            return source.getTask();
        }
        String provider = priority == PRIORITY_HIGH_ACCURACY || !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        if (Build.VERSION.SDK_INT >= 30) {
            manager.getCurrentLocation(provider, null, context.getMainExecutor(), source::setResult);
        } else {
            // Below API 30 this returns the provider's cached last fix, not a fresh one as Play
            // services would.
            source.setResult(manager.getLastKnownLocation(provider));
        }
        return source.getTask();
    }

    private boolean hasPermission() {
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
