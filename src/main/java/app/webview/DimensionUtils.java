package app.webview;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public abstract class DimensionUtils {
    /**
     * TypedValue.deriveDimension exists only from API 34, so callers need that level.
     */
    public static float dpToPx(float f, DisplayMetrics displayMetrics) {
        return TypedValue.deriveDimension(1, f, displayMetrics);
    }
}
