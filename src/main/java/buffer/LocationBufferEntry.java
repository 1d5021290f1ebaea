/*
 * Holds one buffered location row as immutable fields, in the same order the insert adapter binds
 * them.
 */
package buffer;

/**
 * One row of location_buffer. Coordinates and time are stored as text, the optional readings may
 * be null.
 */
public final class LocationBufferEntry {
    /**
     * Row key: deleteByIds matches on it, and the insert adapter writes it exactly as given.
     */
    public final long id;
    public final String dateTime;
    public final String latitude;
    public final String longitude;
    public final Double accuracy;
    public final Double altitude;
    public final Double bearing;
    /**
     * Boxed so a missing flag is stored as NULL rather than false; the adapter writes true as 1.
     */
    public final Boolean isMock;
    public final String provider;
    public final Double speed;

    public LocationBufferEntry(long id, String dateTime, String latitude, String longitude, Double accuracy, Double altitude, Double bearing, Boolean isMock, String provider, Double speed) {
        this.id = id;
        this.dateTime = dateTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.altitude = altitude;
        this.bearing = bearing;
        this.isMock = isMock;
        this.provider = provider;
        this.speed = speed;
    }
}
