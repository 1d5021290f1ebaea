// Stands for a renamed Sentry scope observer (m: the session was updated); it logs what it receives.
package io.sentry;

import android.util.Log;

public class k_2 {
    public void m(J1_2 session) {
        Log.d("Sentry", "session: " + session);
    }
}
