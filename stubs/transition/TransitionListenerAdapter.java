// Stands for AndroidX transition's TransitionListenerAdapter (every callback does nothing).
package transition;

public class TransitionListenerAdapter {
    public void onTransitionStart(Transition transition) {
    }

    public void onTransitionEnd(Transition transition) {
    }
}
