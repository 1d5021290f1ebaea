/*
 * Supplies the SQL that adds one location_buffer row and fills its ten placeholders from a
 * LocationBufferEntry. createQuery gives the text. bind is static and fills whatever statement a
 * caller prepared from that text. The positions in bind follow the column list in the query.
 */
package buffer;

import ir.ralsato.app.data.LocationDatabase;

import k0.m_2;

import o0.e_2;

/**
 * The shared insert statement of location_buffer and the binding of one entry to it.
 */
public final class LocationBufferInsertAdapter extends m_2 {
    public LocationBufferInsertAdapter(LocationDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes an insert whose id already exists fail instead of replacing the stored
        // row.
        return "INSERT OR ABORT INTO `location_buffer` (`id`,`date_time`,`latitude`,`longitude`,`accuracy`,`altitude`,`bearing`,`isMock`,`provider`,`speed`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    // Every parameter is bound on each use, so nothing is left over from the previous row.
    public static void bind(e_2 statement, LocationBufferEntry entry) {
        // Positions 1 to 4 are bound with no null branch, unlike the optional readings from 5 on,
        // so dateTime, latitude and longitude must be set on every entry that reaches here.
        statement.bindLong(1, entry.id);
        statement.bindString(2, entry.dateTime);
        statement.bindString(3, entry.latitude);
        statement.bindString(4, entry.longitude);
        if (entry.accuracy == null) {
            statement.bindNull(5);
        } else {
            statement.bindDouble(5, entry.accuracy);
        }
        if (entry.altitude == null) {
            statement.bindNull(6);
        } else {
            statement.bindDouble(6, entry.altitude);
        }
        if (entry.bearing == null) {
            statement.bindNull(7);
        } else {
            statement.bindDouble(7, entry.bearing);
        }
        if (entry.isMock == null) {
            statement.bindNull(8);
        } else {
            // isMock is stored as an integer: true becomes 1, false becomes 0, and null stays
            // NULL.
            statement.bindLong(8, entry.isMock ? 1 : 0);
        }
        if (entry.provider == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entry.provider);
        }
        if (entry.speed == null) {
            statement.bindNull(10);
        } else {
            statement.bindDouble(10, entry.speed);
        }
    }
}
