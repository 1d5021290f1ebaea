package app.location;

/**
 * Outcome of a location lookup: a fixed LocationStatus or a ValidLocation. Also named LocationState.
 */
public abstract class LocationResult {
}
