/*
 * Lifecycle observer that runs a suspend block only between two lifecycle events. On the start
 * event it launches a coroutine running H with the mutex and block, and stores its Job in the
 * shared holder. On the cancel event it cancels and clears that Job. On ON_DESTROY it resumes the
 * waiting continuation.
 */
package androidx.lifecycle;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Mutex;

public final class I_2 implements u_2 {
   public final o_2 f;
   public final Ref.ObjectRef g;
   public final CoroutineScope h;
   public final o_2 i;
   public final CancellableContinuation j;
   public final Mutex k;
   public final SuspendLambda l;

   public I_2(o_2 startEvent,
              Ref.ObjectRef jobHolder,
              CoroutineScope scope,
              o_2 cancelEvent,
              CancellableContinuation continuation,
              Mutex mutex,
              Function2 block) {
      this.f = startEvent;
      this.g = jobHolder;
      this.h = scope;
      this.i = cancelEvent;
      this.j = continuation;
      this.k = mutex;
      this.l = (SuspendLambda) block;
   }

   @Override
   public final void a(w_2 source, o_2 event) {
      Ref.ObjectRef jobHolder = this.g;
      if (event == this.f) {
         jobHolder.element = BuildersKt.launch(this.h, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new H(this.k, (Function2) this.l, null));
         // Returning here means a start event never also reaches the cancel or destroy checks.
         return;
      }
      if (event == this.i) {
         Job job = (Job) jobHolder.element;
         if (job != null) {
            job.cancel(null);
         }

         // Clearing the holder lets a later start event launch a fresh job without keeping a stale
         // reference.
         jobHolder.element = null;
      }

      // This is checked separately from the cancel event. If the cancel event is ON_DESTROY, the
      // job is cancelled and the continuation resumed in the same call.
      if (event == o_2.ON_DESTROY) {
         this.j.resumeWith(Unit.INSTANCE);

      }

   }
}
