// Stand-in for androidx.core's ActivityCompat, over the framework's Activity calls.
package app.activity;

import android.app.Activity;

public final class ActivityCompat {
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
