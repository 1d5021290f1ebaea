// Stands for AndroidX transition's TransitionManager.MultiListener (scene-root detach and pre-draw listener).
package transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class MultiListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {
    public Transition mTransition;
    public ViewGroup mSceneRoot;

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }

    /**
     * Starts nothing, while AndroidX's MultiListener plays the pending transition here.
     */
    @Override
    public boolean onPreDraw() {
        return true;
    }
}
