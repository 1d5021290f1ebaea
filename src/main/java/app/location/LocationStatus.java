package app.location;

/**
 * Fixed states that carry no data. equals is not overridden, so they compare by identity.
 */
public final class LocationStatus extends LocationResult {

    public static final LocationStatus initial = new LocationStatus();

    public static final LocationStatus waiting = new LocationStatus();

    public static final LocationStatus noLocation = new LocationStatus();

    public static final LocationStatus cancelled = new LocationStatus();

    public static final LocationStatus failure = new LocationStatus();

    public static final LocationStatus timeout = new LocationStatus();

}
