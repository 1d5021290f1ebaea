/*
 * Transition listener used either to start one transition after another ends or to track when
 * every child of a transition set has finished.
 */
package transition;

// Mode 0 starts the target once a transition ends; mode 1 counts the children of a transition set.
public final class TransitionCountListener extends TransitionListenerAdapter {
    public final int mode;
    /**
     * The transition to start in mode 0. In mode 1 it must be a TransitionSet, and it is set after
     * construction, because the no-argument constructor leaves it null.
     */
    public Transition target;

    public TransitionCountListener() {
        this.mode = 1;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        switch (this.mode) {
            case 0:
                this.target.playTransition();
                // The listener detaches itself, so each transition's end triggers it only once.
                transition.removeListener(this);
                return;
            default:
                TransitionSet transitionSet = (TransitionSet) this.target;
                // Each child end lowers the count. For a set of three children, the count goes 3,
                // 2, 1, 0, and on the last end the set is marked not started and its end is run.
                transitionSet.pendingCount -= 1;
                if (transitionSet.pendingCount == 0) {
                    transitionSet.started = false;
                    transitionSet.endTransitions();
                }
                transition.removeListener(this);
                return;
        }
    }

    @Override
    public void onTransitionStart(Transition transition) {
        switch (this.mode) {
            case 1:
                // Only the first child start starts the set. Later child starts see started
                // already true and return.
                if (!((TransitionSet) this.target).started) {

                    TransitionSet transitionSet = (TransitionSet) this.target;
                    transitionSet.startTransitions();
                    transitionSet.started = true;
                    return;
                }
                return;
            default:
                return;
        }
    }

    public TransitionCountListener(Transition transition) {
        this.mode = 0;
        this.target = transition;
    }
}
