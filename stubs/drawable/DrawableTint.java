// Stands for AndroidX core's DrawableCompat (setTint hands on to the framework drawable).
package drawable;

import android.graphics.drawable.Drawable;

public final class DrawableTint {
    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }
}
