// Stand-in for a renamed API-29 AppOpsManager helper (p3.k_2): the mock-location op without noting it.
package p3;

import android.app.AppOpsManager;

public final class k_2 {
    public static int b(AppOpsManager appOpsManager, int uid, String packageName) {
        return appOpsManager.unsafeCheckOpNoThrow("android:mock_location", uid, packageName);
    }
}
