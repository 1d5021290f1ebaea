/*
 * Tracks whether one observer wrapper is active for the B_2 that owns it. It keeps the owner's
 * active count in field c in step: each real change of state adds or removes one. A wrapper that
 * has just become active is handed to the owner's c method.
 */
package androidx.lifecycle;

public final class A_2 {
    public boolean b;
    public int c = -1;
    public final i2.c_2 a;
    public final B_2 d;

    public A_2(B_2 liveData, i2.c_2 observer) {
        this.d = liveData;
        this.a = observer;

    }

    public final void a(boolean active) {
        // A call with the same state returns early, so the count moves at most once per
        // transition.
        if (active == this.b) {
            return;
        }
        this.b = active;
        int delta = active ? 1 : -1;
        B_2 owner = this.d;
        int previous = owner.c;
        owner.c = delta + previous;
        // owner.d keeps the loop from running again while it is already running. It is cleared
        // both on normal exit and before rethrowing.
        if (!owner.d) {
            owner.d = true;
            // Repeat until the active count no longer changes.
            while (true) {
                int current;
                try {
                    current = owner.c;
                } catch (Throwable e) {
                    owner.d = false;
                    throw e;
                }
                if (previous == current) {
                    owner.d = false;
                    break;
                }
                previous = current;
            }
        }
        if (this.b) {
            owner.c(this);
        }
    }
}
