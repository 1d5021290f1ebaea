/*
 * Removes the splash screen view when its exit animation ends. The start, repeat and cancel
 * callbacks do nothing.
 */
package splash;

import android.animation.Animator;
import android.window.SplashScreenView;

public final class SplashExitAnimatorListener implements Animator.AnimatorListener {

    /**
     * The splash view to take out of the hierarchy, fixed at construction.
     */
    public final SplashScreenView splashView;

    public SplashExitAnimatorListener(SplashScreenView splashView) {
        this.splashView = splashView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        splashView.remove();
    }
}
