// Stands for a renamed merged library utility class (W0.a_2); t is Room's CursorUtil.getColumnIndexOrThrow.
package W0;

import android.database.Cursor;

public final class a_2 {
    public static int t(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
