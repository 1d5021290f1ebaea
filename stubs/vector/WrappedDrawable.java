// Stands for AndroidX vectordrawable's VectorDrawableCompat (the static drawable shown when animations are off).
package vector;

import android.graphics.drawable.Drawable;

public abstract class WrappedDrawable extends Drawable {
}
