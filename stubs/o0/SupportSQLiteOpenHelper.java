// Stands for AndroidX SQLite's SupportSQLiteOpenHelper (K: getWritableDatabase).
package o0;

public interface SupportSQLiteOpenHelper {
    a_2 K();
}
