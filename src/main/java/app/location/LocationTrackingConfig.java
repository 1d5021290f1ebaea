/*
 * Immutable tuning values for capture, sync and bulk upload, with equality over all four fields.
 */
package app.location;

public final class LocationTrackingConfig {
    /**
     * The constructor takes chunk size, retry limit, capture interval and sync interval in that
     * order, so this means 50 rows per upload, 10 attempts, a capture every 60000 ms and a sync
     * every 30000 ms.
     */
    public static final LocationTrackingConfig DEFAULT = new LocationTrackingConfig(50, 10, 60000L, 30000L);
    /** Interval between location captures (ms). */
    public final long captureIntervalMs;
    /** Interval between bulk uploads (ms). */
    public final long syncIntervalMs;
    /** Max rows read from the buffer per bulk upload. */
    public final int bulkChunkSize;
    /** Max attempts for a bulk upload. */
    public final int bulkRetryMax;

    public LocationTrackingConfig(int bulkChunkSize, int bulkRetryMax, long captureIntervalMs, long syncIntervalMs) {
        this.captureIntervalMs = captureIntervalMs;
        this.syncIntervalMs = syncIntervalMs;
        this.bulkChunkSize = bulkChunkSize;
        this.bulkRetryMax = bulkRetryMax;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationTrackingConfig)) {
            return false;
        }
        LocationTrackingConfig other = (LocationTrackingConfig) obj;
        if (this.captureIntervalMs != other.captureIntervalMs) {

            return false;
        }
        if (syncIntervalMs != other.syncIntervalMs) {
            return false;
        }
        if (bulkChunkSize != other.bulkChunkSize) {
            return false;
        }
        return bulkRetryMax == other.bulkRetryMax;
    }

    @Override
    public final int hashCode() {
        long capture = this.captureIntervalMs;
        long sync = this.syncIntervalMs;
        // Each long is folded to an int by XORing its high and low halves, then all four values
        // are combined with factor 31. For DEFAULT: 60000*31+30000 = 1890000, then *31+50 =
        // 58590050, then *31+10 = 1816291560.
        return (((int) (capture ^ capture >>> 32) * 31 + (int) (sync ^ sync >>> 32)) * 31 + bulkChunkSize) * 31 + bulkRetryMax;
    }

    @Override
    public final String toString() {
        return "LocationTrackingConfig(captureIntervalMs=" + captureIntervalMs + ", syncIntervalMs=" + syncIntervalMs
                + ", bulkChunkSize=" + bulkChunkSize + ", bulkRetryMax=" + bulkRetryMax + ")";
    }
}
