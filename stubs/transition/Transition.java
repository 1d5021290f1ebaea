// Stands for AndroidX transition's Transition (only the members this tree calls).
package transition;

import android.view.View;
import android.view.ViewGroup;

public abstract class Transition implements Cloneable {
    /**
     * Does nothing here; AndroidX's playTransition runs the recorded animators.
     */
    public void playTransition() {
    }

    public void removeListener(TransitionListenerAdapter listener) {
    }

    public void pause(View sceneRoot) {
    }

    public void runTransition(ViewGroup sceneRoot, boolean start) {
    }

    @Override
    public Transition clone() {
        try {
            return (Transition) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
