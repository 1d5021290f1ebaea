// Stands for Room's InvalidationTracker. The app adds no observer, so syncing triggers (c) has nothing to do and
// the refresh task (l) only clears the pending-refresh flag (e).
package k0;

import ir.ralsato.app.data.LocationDatabase;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import o0.a_2;

public class InvalidationTracker {
    public final LocationDatabase a;
    public final String[] tableNames;
    public final AtomicBoolean e = new AtomicBoolean(false);
    public final Runnable l = () -> e.set(false);

    public InvalidationTracker(LocationDatabase database, Map shadowTablesMap, Map viewTables, String... tableNames) {
        this.a = database;
        this.tableNames = tableNames;
    }

    public void c(a_2 database) {
    }
}
