// Stands for Room's DelegatingOpenHelper (a: getDelegate).
package k0;

import o0.SupportSQLiteOpenHelper;

public interface DelegatingOpenHelper {
    SupportSQLiteOpenHelper a();
}
