/*
 * Wraps a list of Location records so Gson emits them as one JSON object under the "locations"
 * key. Equality, hashing and toString all defer to that list.
 */
package ir.ralsato.app.data;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BulkLocationBody {

    @SerializedName("locations")
    private final List<Location> locations;

    /**
     * The raw ArrayList is stored as given, not copied. It must be non-null, because hashCode
     * calls locations.hashCode() directly, while equals would accept null.
     */
    public BulkLocationBody(ArrayList locations) {
        this.locations = locations;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BulkLocationBody)) {
            return false;
        } else {
            BulkLocationBody body = (BulkLocationBody) other;
            return Intrinsics.areEqual(this.locations, body.locations);
        }
    }

    public final int hashCode() {
        return this.locations.hashCode();
    }

    public final String toString() {
        return "BulkLocationBody(locations=" + this.locations + ")";
    }
}
