// Stands for AndroidX SQLite's FrameworkSQLiteOpenHelper: an android.database.sqlite.SQLiteOpenHelper for the
// named database file that hands onCreate to Room's open helper callback.
package p0;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import o0.SupportSQLiteOpenHelper;
import o0.a_2;

public class h_2 implements SupportSQLiteOpenHelper {
    public final SQLiteOpenHelper helper;
    private a_2 wrapped;

    public h_2(Context context, String name, C.d callback) {
        this.helper = new SQLiteOpenHelper(context, name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new a_2(db));
            }

            // Only one schema version exists, so there is never anything to upgrade.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    public synchronized a_2 K() {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (wrapped == null || wrapped.database != db) {
            wrapped = new a_2(db);
        }
        return wrapped;
    }
}
