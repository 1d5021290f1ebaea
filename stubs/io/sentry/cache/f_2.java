// Stand-in for Sentry's PersistingScopeObserver (renamed io.sentry.cache.f_2): logs what it would store.
package io.sentry.cache;

import android.util.Log;

public class f_2 {
    public void j(Object value, String fileName) {
        Log.d("Sentry", "scope cache " + fileName + ": " + value);
    }

    public io.sentry.A1_2 a;
}
