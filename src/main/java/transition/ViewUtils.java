/*
 * Picks one view-access implementation when the class loads, chosen by SDK level: 29 and up, 23
 * and up, 22 and up, or the base version. Bounds and transition-visibility calls then go through
 * that implementation.
 */
package transition;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import property.ViewProperty;
import viewcompat.ViewAccess;

public abstract class ViewUtils {
    /**
     * Public and not final, so it can be reassigned after loading. The static methods below use
     * whatever it holds at call time.
     */
    public static ViewAccess IMPL;
    public static final ViewProperty TRANSLATION_ALPHA;

    static {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.Q) {
            IMPL = new ViewUtilsApi29(16);
        } else if (sdk >= Build.VERSION_CODES.M) {
            IMPL = new ViewUtilsApi23(16);
        } else if (sdk >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            IMPL = new ViewUtilsApi22(16);
        } else {
            IMPL = new ViewAccess(16);
        }
        TRANSLATION_ALPHA = new ViewProperty(Float.class, "translationAlpha", 8);
        // The clip-bounds property is created but not stored
        new ViewProperty(Rect.class, "clipBounds", 9);
    }

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        IMPL.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    public static void setTransitionVisibility(View view, int visibility) {
        IMPL.setTransitionVisibility(view, visibility);
    }
}
