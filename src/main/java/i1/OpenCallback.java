// The location buffer's schema: LocationDatabase_Impl hands this delegate (kind 24, the only kind this app
// builds) to its open helper, which creates the location_buffer table with it when the database is made.
package i1;

import o0.a_2;

public final class OpenCallback {
    public final int version = 1;
    public final int kind;
    public final Object target;

    public OpenCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void createAllTables(a_2 db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `location_buffer` (`id` INTEGER NOT NULL, `date_time` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `accuracy` REAL, `altitude` REAL, `bearing` REAL, `isMock` INTEGER, `provider` TEXT, `speed` REAL, PRIMARY KEY(`id`))");
    }
}
