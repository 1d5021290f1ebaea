// Stands for Room's DatabaseConfiguration (g_2: the context).
package k0;

import android.content.Context;

public final class DatabaseConfiguration {
    public final Context g_2;

    public DatabaseConfiguration(Context context) {
        this.g_2 = context;
    }
}
