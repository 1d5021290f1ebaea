// Stand-in for Firebase datatransport's SQLiteEventStore (renamed G0.j_2).
package G0;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class j_2 implements d {
    public Clock g;
    public Config i;

    public static Object S(Cursor cursor, h_2 function) {
        try {
            return function.b(cursor);
        } finally {
            cursor.close();
        }
    }

    public SQLiteDatabase a() {
        return null;
    }

    /** Records dropped events. */
    public void G(int count, C0.c_2 reason, String logSource) {
    }

    /** Runs the function in a transaction. */
    public Object p(h_2 function) {
        return null;
    }

    public interface Clock {
        long d();
    }

    public static class Config {
        /** The event retention, in ms. */
        public long d;
    }
}
