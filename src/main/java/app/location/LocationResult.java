package app.location;

/**
 * Outcome of a location lookup: a fixed LocationStatus or a ValidLocation.
 */
public abstract class LocationResult {
}
