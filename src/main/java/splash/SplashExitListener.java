/*
 * Fades the system splash screen view to fully transparent when it exits. Once the fade ends,
 * SplashExitAnimatorListener removes the view.
 */
package splash;

import android.animation.ObjectAnimator;
import android.view.View;
import android.window.SplashScreen;
import android.window.SplashScreenView;


import kotlin.jvm.internal.Intrinsics;

public final class SplashExitListener implements SplashScreen.OnExitAnimationListener {
    @Override
    public final void onSplashScreenExit(SplashScreenView splashView) {
        // Animates alpha from its current value to 0 with the animator's default duration.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(splashView, View.ALPHA, 0.0F);
        Intrinsics.checkNotNull(fadeOut);
        fadeOut.addListener(new SplashExitAnimatorListener(splashView));
        fadeOut.start();
    }
}
