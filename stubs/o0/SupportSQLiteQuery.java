// Stands for AndroidX SQLite's SupportSQLiteQuery: its SQL and the binding of its arguments.
package o0;

import android.database.sqlite.SQLiteProgram;

public interface SupportSQLiteQuery {
    String getSql();

    void bindTo(SQLiteProgram program);
}
