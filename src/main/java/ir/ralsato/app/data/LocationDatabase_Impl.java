/*
 * Concrete location database. It builds the open helper for the file location_db, registers
 * location_buffer as the one table the invalidation tracker watches, and lazily creates a single
 * LocationBufferDaoImpl bound to this database. Auto-migrations and required converters are empty,
 * and the DAO class is registered with an empty converter list.
 */
package ir.ralsato.app.data;

import C.d;

import i1.OpenCallback;

import io.sentry.android.sqlite.g;

import ir.ralsato.app.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import buffer.LocationBufferDaoImpl;

import k0.DatabaseConfiguration;
import k0.InvalidationTracker;

import o0.SupportSQLiteOpenHelper;

public final class LocationDatabase_Impl extends LocationDatabase {
    public volatile LocationBufferDaoImpl _locationDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Empty shadow-table and view maps mean only changes to location_buffer itself are
        // tracked.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "location_buffer");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        d callback = new d(config, new OpenCallback(24, this));
        // The configuration's context is cast to MainActivity, so building the helper from any
        // other context throws ClassCastException.
        MainActivity context = (MainActivity) config.g_2;
        p0.h_2 frameworkHelper = new p0.h_2(context, "location_db", callback);
        return new g(frameworkHelper);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredTypeConverters() {
        return new HashSet();
    }

    @Override
    public final Map getTypeConverters() {
        HashMap _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(LocationBufferDaoImpl.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final LocationBufferDaoImpl getLocationDao() {
        if (this._locationDao != null) {
            return this._locationDao;
        } else {
            LocationBufferDaoImpl locationDao;
            // Double-checked locking: the volatile field lets later calls skip the lock. The
            // re-check inside synchronized(this) makes two racing first callers still share one
            // DAO instance.
            synchronized (this) {
                if (this._locationDao == null) {
                    this._locationDao = new LocationBufferDaoImpl(this);
                }

                locationDao = this._locationDao;
            }

            return locationDao;
        }
    }
}
