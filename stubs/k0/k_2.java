// Stands for Room's RoomSQLiteQuery (a: acquire, s: bindLong, x: release): a query and its bound arguments.
package k0;

import android.database.sqlite.SQLiteProgram;

import o0.SupportSQLiteQuery;

public final class k_2 implements SupportSQLiteQuery {
    public final String sql;
    public final Object[] arguments;

    private k_2(String sql, int argumentCount) {
        this.sql = sql;
        this.arguments = new Object[argumentCount];
    }

    public static k_2 a(int argumentCount, String sql) {
        return new k_2(sql, argumentCount);
    }

    public void s(int index, long value) {
        arguments[index - 1] = value;
    }

    // Queries are not pooled here, so there is nothing to hand back.
    public void x() {
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SQLiteProgram program) {
        for (int i = 0; i < arguments.length; i++) {
            if (arguments[i] == null) {
                program.bindNull(i + 1);
            } else {
                program.bindLong(i + 1, (Long) arguments[i]);
            }
        }
    }
}
