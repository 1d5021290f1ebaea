/*
 * Activity lifecycle callbacks that forward post-resume and post-start events to a
 * ProcessLifecycleOwner, counting started activities in its field f.
 */
package androidx.lifecycle;

import android.app.Activity;

public final class E_2 extends i_2 {
   final ProcessLifecycleOwner owner;

   public E_2(ProcessLifecycleOwner processLifecycleOwner) {
      this.owner = processLifecycleOwner;
   }

   @Override
   public void onActivityPostResumed(Activity activity) {
      this.owner.a();
   }

   @Override
   public void onActivityPostStarted(Activity activity) {
      ProcessLifecycleOwner owner = this.owner;
      ++owner.f;
      // ON_START is sent only when the count goes from 0 to 1 while flag i is set, and i is then
      // cleared.
      if (owner.f == 1 && owner.i) {
         owner.k.d(o_2.ON_START);
         owner.i = false;
      }

   }
}
