package androidx.lifecycle;

import kotlin.jvm.functions.Function2;

public final class I_2 implements u_2 {
   public final o_2 f;
   public final Q2.n_2 g;
   public final Z2.s_2 h;
   public final o_2 i;
   public final Z2.f_2 j;
   public final g3.e_2 k;
   public final I2.g l;

   public I_2(o_2 f,
              Q2.n_2 g,
              Z2.s_2 h,
              o_2 i,
              Z2.f_2 j,
              g3.e_2 k,
              Function2 block) {
      this.f = f;
      this.g = g;
      this.h = h;
      this.i = i;
      this.j = j;
      this.k = k;
      this.l = (I2.g) block;
   }

   /**
    * Event f launches the block and stores its job. Event i cancels that job and clears it.
    * ON_DESTROY completes j with Unit.
    */
   @Override
   public final void a(w_2 source, o_2 event) {
      Q2.n_2 jobHolder = this.g;
      if (event == this.f) {
         H launch = new H(this.k, (Function2) this.l, null);
         jobHolder.f = Z2.t_2.k(this.h, null, launch, 3);
         return;
      }
      if (event == this.i) {
         Z2.N_2 job = (Z2.N_2) jobHolder.f;
         if (job != null) {
            Z2.t_2.c(job);
         }

         jobHolder.f = null;
      }

      // This is checked separately. If i is ON_DESTROY, the job is cancelled before j completes.
      if (event == o_2.ON_DESTROY) {
         C2.j_2 unit = C2.j_2.b;
         this.j.f(unit);
      }

   }
}
