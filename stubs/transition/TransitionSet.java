// Stands for AndroidX transition's TransitionSet (child list, start/end bookkeeping).
package transition;

import java.util.ArrayList;

public final class TransitionSet extends Transition {
    /**
     * Null until assigned, unlike AndroidX, which creates it empty.
     */
    public ArrayList transitions;
    public boolean started;
    public int changeFlags;
    public boolean playTogether;
    public int pendingCount;

    public void addTransition(Transition transition) {
        transitions.add(transition);
    }

    public void startTransitions() {
    }

    public void endTransitions() {
    }
}
