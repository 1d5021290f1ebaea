/*
 * LocationResult carrying a fix that is never null; equals and hashCode defer to the wrapped
 * android Location, and toString labels it ValidLocationAvailable.
 */
package app.location;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;

public final class ValidLocation extends LocationResult {

    public final Location location;

    public ValidLocation(Location location) {
        // LocationResultHandler sends a null fix as temporarilyUnavailable and builds this type
        // only for non-null fixes.
        Intrinsics.checkNotNullParameter(location, "location");
        this.location = location;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValidLocation)) {
            return false;
        }
        ValidLocation validLocation = (ValidLocation) obj;
        if (!Intrinsics.areEqual(this.location, validLocation.location)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.location.hashCode();
    }

    @Override
    public final String toString() {
        return "ValidLocationAvailable(location=" + this.location + ")";
    }
}
