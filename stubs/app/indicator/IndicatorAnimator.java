// Stands for Material's IndeterminateAnimatorDelegate (its animator and the active segments).
package app.indicator;

import android.animation.Animator;

import java.util.ArrayList;
import java.util.List;

public abstract class IndicatorAnimator {
    public Animator animator;
    public final List segments = new ArrayList();

    public abstract void start();
}
