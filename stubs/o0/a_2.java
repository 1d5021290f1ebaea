// Stands for AndroidX SQLite's SupportSQLiteDatabase, handing on to android.database.sqlite.SQLiteDatabase
// (k: beginTransaction, A: beginTransactionNonExclusive, t: setTransactionSuccessful, j: endTransaction,
// N: inTransaction, o: isWriteAheadLoggingEnabled, z: compileStatement, Q/n: query).
package o0;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

public class a_2 {
    public final SQLiteDatabase database;

    public a_2(SQLiteDatabase database) {
        this.database = database;
    }

    public void k() {
        database.beginTransaction();
    }

    public void A() {
        database.beginTransactionNonExclusive();
    }

    public void t() {
        database.setTransactionSuccessful();
    }

    public void j() {
        database.endTransaction();
    }

    public boolean N() {
        return database.inTransaction();
    }

    public boolean o() {
        return database.isWriteAheadLoggingEnabled();
    }

    public e_2 z(String sql) {
        return new e_2(database.compileStatement(sql));
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public Cursor Q(SupportSQLiteQuery query) {
        return n(query, null);
    }

    // The query binds its own arguments into the compiled program before the cursor is made.
    public Cursor n(SupportSQLiteQuery query, CancellationSignal signal) {
        return database.rawQueryWithFactory((db, driver, editTable, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, editTable, program);
        }, query.getSql(), new String[0], null, signal);
    }
}
