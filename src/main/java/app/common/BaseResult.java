package app.common;

import ir.ralsato.app.data.Location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Base of the small result values (PermissionResult), with the fix-to-sample mapping. */
public abstract class BaseResult {

    /**
     * Maps a platform fix to the sample the app sends and stores: coordinates as strings, the fix time
     * as UTC ISO-8601, and readings the fix lacks as null.
     */
    public static Location toLocation(android.location.Location location) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        boolean isMock = android.os.Build.VERSION.SDK_INT >= 31 ? location.isMock() : location.isFromMockProvider();
        return new Location(
                String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()),
                format.format(new Date(location.getTime())),
                location.hasAccuracy() ? Double.valueOf(location.getAccuracy()) : null,
                location.hasAltitude() ? Double.valueOf(location.getAltitude()) : null,
                location.hasBearing() ? Double.valueOf(location.getBearing()) : null,
                isMock,
                location.getProvider(),
                location.hasSpeed() ? Double.valueOf(location.getSpeed()) : null);
    }
}
