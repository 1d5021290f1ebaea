package appdata;

import ir.ralsato.app.data.LocationDatabase;

import k0.m_2;

/**
 * The shared statement that empties the location buffer.
 */
public final class DeleteAllLocationsStatement extends m_2 {
    public DeleteAllLocationsStatement(LocationDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM location_buffer";
    }
}
