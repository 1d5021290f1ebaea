/*
 * Registers the given lifecycle callbacks object on an activity.
 */
package androidx.lifecycle;

import android.app.Activity;

public abstract class D_2 {
   public static final void a(Activity activity, E_2 callbacks) {
      activity.registerActivityLifecycleCallbacks(callbacks);
   }
}
