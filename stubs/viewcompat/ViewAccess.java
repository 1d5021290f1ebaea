// Stands for AndroidX transition's ViewUtilsBase (bounds and transition-visibility access to a view).
package viewcompat;

import android.view.View;

public class ViewAccess {
    public ViewAccess(int id) {
    }

    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
    }

    public void setTransitionVisibility(View view, int visibility) {
    }
}
