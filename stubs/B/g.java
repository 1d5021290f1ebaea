// Stands for AndroidX core's ContextCompat (b: checkSelfPermission, handed on to the framework).
package B;

import android.content.Context;
import android.os.Process;

public final class g {
    public static int b(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
