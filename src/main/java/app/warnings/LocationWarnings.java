package app.warnings;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.widget.Toast;

import app.compat.ContextCompat;

/**
 * The native warning that location cannot be used (location services off, or no location permission).
 * It is shown only while the web page does not show its own (prefs web_shows_location_warn).
 */
public final class LocationWarnings {

    public static void refresh(Context context) {
        boolean webShowsWarning = context.getSharedPreferences("ralsato_wrapper", Context.MODE_PRIVATE)
                .getBoolean("web_shows_location_warn", false);
        if (webShowsWarning) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean servicesOn = manager != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? manager.isLocationEnabled()
                : manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        if (!servicesOn) {
            Toast.makeText(context, "Turn on device location services", Toast.LENGTH_LONG).show();
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, "Location permission is required", Toast.LENGTH_LONG).show();
        }
    }
}
