// Stands for an AndroidX activity lifecycle observer that ties a callback to its owner; it does nothing here.
package a;

import androidx.lifecycle.o_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.w_2;

public final class h_2 implements u_2 {
    public h_2(F_2 callback, f.j_2 owner) {
    }

    @Override
    public void a(w_2 source, o_2 event) {
    }
}
