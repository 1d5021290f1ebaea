package repository;

import buffer.LocationBufferDaoImpl;

import ir.ralsato.app.MainActivity;
import ir.ralsato.app.data.LocationDatabase_Impl;

import k0.DatabaseConfiguration;

/**
 * Opens the location buffer database ("location_db") for the activity and holds its DAO.
 */
public final class LocationRepository {
    public final LocationBufferDaoImpl dao;

    public LocationRepository(MainActivity activity) {
        LocationDatabase_Impl database = new LocationDatabase_Impl();
        database.internalOpenHelper = database.createOpenHelper(new DatabaseConfiguration(activity));
        database.internalQueryExecutor = new h0.c_2();
        // Fixes and upload results arrive on the main thread, and both write the buffer there.
        database.allowMainThreadQueries = true;
        this.dao = database.getLocationDao();
    }

    public final int countBuffered() {
        return dao.countBuffered();
    }
}
