// Stands for AppCompatActivity's "androidx:appcompat" SavedStateProvider (the AppCompat delegate's state).
package appcompat;

import android.app.Activity;

public final class StateProvider implements a0.y_2 {
    public final Activity activity;

    public StateProvider(Activity activity) {
        this.activity = activity;
    }
}
