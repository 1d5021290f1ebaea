// Stands for AndroidX transition's ViewUtilsApi22 helper (sets the four bounds of a view).
package transition;

import android.view.View;

public final class ViewUtilsApi22Helper {
    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }
}
