/*
 * Fragment with no UI that turns its own lifecycle callbacks into o_2 events for the host
 * activity. On start and resume it also notifies a process-wide owner through listener f.
 */
package androidx.lifecycle;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

public class N_2 extends Fragment {
    public static final int g_2 = 0;
    public a0_2 f;

    // Dispatches the event to the activity below API level 29.
    public final void a(o_2 event) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Q_2.d(getActivity(), event);

        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        a(o_2.ON_CREATE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        a(o_2.ON_DESTROY);
        // Dropping the listener after ON_DESTROY stops later callbacks from reaching the process
        // owner.
        this.f = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        a(o_2.ON_PAUSE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With no listener assigned, only the activity dispatch below happens.
        a0_2 listener = this.f;
        if (listener != null) {
            ((ProcessLifecycleOwner) listener.a).a();
        }

        a(o_2.ON_RESUME);
    }

    @Override
    public final void onStart() {
        super.onStart();
        a0_2 listener = this.f;
        if (listener != null) {
            ProcessLifecycleOwner owner = (ProcessLifecycleOwner) listener.a;
            // Same start counting as the activity callbacks: the first started activity, with flag
            // i set, emits ON_START on k and clears i.
            ++owner.f;
            if (owner.f == 1 && owner.i) {
                owner.k.d(o_2.ON_START);
                owner.i = false;
            }
        }

        a(o_2.ON_START);
    }

    @Override
    public final void onStop() {
        super.onStop();
        a(o_2.ON_STOP);
    }
}
