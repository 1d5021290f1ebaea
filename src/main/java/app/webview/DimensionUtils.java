/*
 * Converts a pixel length to density-independent pixels for the given display metrics.
 */
package app.webview;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public abstract class DimensionUtils {
    public static float pxToDp(float pixels, DisplayMetrics displayMetrics) {
        return TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_DIP, pixels, displayMetrics);
    }
}
