/*
 * Holds one location fix as an immutable value that Gson maps to snake_case JSON keys such as
 * date_time and is_mock. Coordinates and the timestamp are required strings. Accuracy, altitude,
 * bearing, the mock flag, provider and speed are boxed values that may be null. equals and
 * hashCode cover all nine fields in the same order, so two fixes with identical text and values
 * compare equal and hash alike.
 */
package ir.ralsato.app.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Location {
    @SerializedName("latitude")
    private final String latitude;
    @SerializedName("longitude")
    private final String longitude;
    @SerializedName("date_time")
    private final String dateTime;
    @SerializedName("accuracy")
    private final Double accuracy;
    @SerializedName("altitude")
    private final Double altitude;
    @SerializedName("bearing")
    private final Double bearing;
    @SerializedName("is_mock")
    private final Boolean isMock;
    @SerializedName("provider")
    private final String provider;
    @SerializedName("speed")
    private final Double speed;

    /**
     * Only latitude, longitude and dateTime are null-checked, each throwing with its parameter
     * name. The other six arguments may be null.
     */
    public Location(String latitude, String longitude, String dateTime, Double accuracy, Double altitude, Double bearing, Boolean isMock, String provider, Double speed) {
        Intrinsics.checkNotNullParameter(latitude, "latitude");
        Intrinsics.checkNotNullParameter(longitude, "longitude");
        Intrinsics.checkNotNullParameter(dateTime, "dateTime");
        this.latitude = latitude;
        this.longitude = longitude;
        this.dateTime = dateTime;
        this.accuracy = accuracy;
        this.altitude = altitude;
        this.bearing = bearing;
        this.isMock = isMock;
        this.provider = provider;
        this.speed = speed;
    }

    public final Double getAccuracy() {
        return this.accuracy;
    }

    public final Double getAltitude() {
        return this.altitude;
    }

    public final Double getBearing() {
        return this.bearing;
    }

    public final String getDateTime() {
        return this.dateTime;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final String getProvider() {
        return this.provider;
    }

    public final Double getSpeed() {
        return this.speed;
    }

    /**
     * Returns the boxed flag, so callers must handle null as well as true and false.
     */
    public final Boolean isMock() {
        return this.isMock;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Location)) return false;

        Location location = (Location) other;

        // Coordinates compare as text, so "35.7" and "35.70" count as different fixes even though
        // they name the same number.
        if (!Intrinsics.areEqual(this.latitude, location.latitude)) return false;
        if (!Intrinsics.areEqual(this.longitude, location.longitude)) return false;
        if (!Intrinsics.areEqual(this.dateTime, location.dateTime)) return false;
        // Double fields follow Double.equals, so two NaN values match while 0.0 and -0.0 do not.
        if (!Intrinsics.areEqual(this.accuracy, location.accuracy)) return false;
        if (!Intrinsics.areEqual(this.altitude, location.altitude)) return false;
        if (!Intrinsics.areEqual(this.bearing, location.bearing)) return false;
        if (!Intrinsics.areEqual(this.isMock, location.isMock)) return false;
        if (!Intrinsics.areEqual(this.provider, location.provider)) return false;
        if (!Intrinsics.areEqual(this.speed, location.speed)) return false;

        return true;
    }

    public final int hashCode() {
        // Starts from latitude and multiplies the running value by 31 before adding each next
        // field, letting int overflow wrap. The three required strings are dereferenced without
        // null checks.
        int result = this.latitude.hashCode() * 31;
        result = (this.longitude.hashCode() + result) * 31;
        result = (this.dateTime.hashCode() + result) * 31;
        // A null optional field adds 0, and so does Double 0.0, whose hashCode is also 0. Null and
        // 0.0 accuracy therefore collide in the hash, while equals still tells them apart.
        result = (result + (this.accuracy == null ? 0 : this.accuracy.hashCode())) * 31;
        result = (result + (this.altitude == null ? 0 : this.altitude.hashCode())) * 31;
        result = (result + (this.bearing == null ? 0 : this.bearing.hashCode())) * 31;
        result = (result + (this.isMock == null ? 0 : this.isMock.hashCode())) * 31;
        result = (result + (this.provider == null ? 0 : this.provider.hashCode())) * 31;
        return result + (this.speed != null ? this.speed.hashCode() : 0);
    }

    public final String toString() {
        return "Location(latitude=" + this.latitude + ", longitude=" + this.longitude + ", dateTime=" + this.dateTime + ", accuracy=" + this.accuracy + ", altitude=" + this.altitude + ", bearing=" + this.bearing + ", isMock=" + this.isMock + ", provider=" + this.provider + ", speed=" + this.speed + ")";
    }
}
