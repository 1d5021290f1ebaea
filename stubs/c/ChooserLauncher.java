// Stands for AndroidX activity's ActivityResultLauncher: launch asks the framework through the activity
// (startActivityForResult / requestPermissions); the answer comes back through the activity's
// onActivityResult / onRequestPermissionsResult to the callback.
package c;

import activityresult.ResultContract;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ChooserLauncher {
    public final Activity activity;
    public final int requestCode;
    public final ResultContract contract;
    public final b_2 callback;

    public ChooserLauncher(Activity activity, int requestCode, ResultContract contract, b_2 callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Object input) {
        String[] permissions = contract.permissions(input);
        if (permissions == null) {
            activity.startActivityForResult(contract.createIntent(input), requestCode);
            return;
        }
        Object granted = contract.synchronousResult(activity, permissions);
        if (granted != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.e(granted));
            return;
        }
        activity.requestPermissions(permissions, requestCode);
    }
}
