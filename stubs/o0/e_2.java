// Stands for AndroidX SQLite's SupportSQLiteStatement, handing on to android.database.sqlite.SQLiteStatement
// (w: executeUpdateDelete, M: executeInsert).
package o0;

import android.database.sqlite.SQLiteStatement;

/**
 * Unlike AndroidX's statement, offers no bindBlob, clearBindings, execute or simple queries.
 */
public class e_2 {
    public final SQLiteStatement statement;

    public e_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public int w() {
        return statement.executeUpdateDelete();
    }

    public long M() {
        return statement.executeInsert();
    }
}
