/*
 * Gives access to the location_buffer table over one database. countBuffered reads the row count
 * and deleteByIds removes a chosen set of rows. The insert adapter and the delete-all statement
 * are built once here over the same database and kept as fields. Both queries check the database's
 * thread and transaction rules before they touch it.
 */
package buffer;

import android.database.Cursor;

import appdata.DeleteAllLocationsStatement;

import ir.ralsato.app.data.LocationDatabase;

import java.util.List;

import k0.k_2;

import o0.e_2;

/**
 * The DAO of location_buffer: the database, the insert adapter, the delete-all statement,
 * and the count and delete-by-id queries.
 */
public final class LocationBufferDaoImpl {
    public final LocationDatabase database;
    public final LocationBufferInsertAdapter insertionAdapter;
    public final DeleteAllLocationsStatement deleteAllStatement;

    public LocationBufferDaoImpl(LocationDatabase database) {
        this.database = database;
        this.insertionAdapter = new LocationBufferInsertAdapter(database);
        this.deleteAllStatement = new DeleteAllLocationsStatement(database);
    }

    public final int countBuffered() {
        k_2 query = k_2.a(0, "SELECT COUNT(*) FROM location_buffer");
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        try {
            // COUNT(*) returns one row even for an empty table; the 0 covers a cursor that has no
            // rows.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // The finally releases the cursor and calls query.x() even when reading throws.
            cursor.close();
            query.x();
        }
    }

    // Removes the rows an upload covered; rows buffered since then stay.
    public final void deleteByIds(List<Long> ids) {
        // One placeholder goes in per id, so three ids give IN (?,?,?).
        StringBuilder sql = new StringBuilder("DELETE FROM location_buffer WHERE id IN (");
        for (int i = 0; i < ids.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(")");
        // Unlike countBuffered, this also refuses to run on the main thread.
        database.assertNotMainThread();
        database.assertNotSuspendingTransaction();
        e_2 statement = database.getOpenHelper().K().z(sql.toString());
        for (int i = 0; i < ids.size(); i++) {
            // Placeholders are 1-based, so the id at list index i binds to position i + 1.
            statement.bindLong(i + 1, ids.get(i));
        }
        statement.w();
    }
}
