// Stands for AppCompatActivity's OnContextAvailableListener; the AppCompat delegate it would set up has no
// stand-in, so it does nothing.
package appcompat;

import android.app.Activity;
import android.content.Context;

public final class ContextListener {
    public final Activity activity;

    public ContextListener(Activity activity) {
        this.activity = activity;
    }

    public void onContextAvailable(Context context) {
    }
}
