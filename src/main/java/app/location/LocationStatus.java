/*
 * Six field-less LocationResult values; LocationTracker's state flow starts at loading, and
 * LocationResultHandler reports a null fix as temporarilyUnavailable.
 */
package app.location;

public final class LocationStatus extends LocationResult {

    public static final LocationStatus loading = new LocationStatus();

    public static final LocationStatus servicesDisabled = new LocationStatus();

    public static final LocationStatus temporarilyUnavailable = new LocationStatus();

    public static final LocationStatus permissionDenied = new LocationStatus();

    public static final LocationStatus permissionDeniedPermanently = new LocationStatus();

    public static final LocationStatus timeout = new LocationStatus();

}
