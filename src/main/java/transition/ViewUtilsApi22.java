/*
 * View access for API level 22 that sets a view's four bounds through ViewUtilsApi22Helper.
 */
package transition;

import android.view.View;

import viewcompat.ViewAccess;

public class ViewUtilsApi22 extends ViewAccess {
    /**
     * Shared by all instances. Once a NoSuchMethodError clears it, nothing here sets it back to
     * true.
     */
    public static boolean sCanUseHelper = true;

    public ViewUtilsApi22(int id) {
        super(id);
    }

    // Once the helper method is found missing, later calls do nothing
    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        if (sCanUseHelper) {
            try {
                ViewUtilsApi22Helper.setLeftTopRightBottom(view, left, top, right, bottom);
            } catch (NoSuchMethodError unused) {
                sCanUseHelper = false;
            }
        }
    }
}
