/*
 * Static helpers over Context: one starts a foreground service, and the other registers a
 * broadcast receiver. For a not-exported request with no permission, it guards the receiver with a
 * permission named after the package.
 */
package app.compat;

import B.g;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import android.os.Handler;

public abstract class ReceiverCompat {
    public static ComponentName startForegroundServiceCompat(Context context, Intent service) {
        return context.startForegroundService(service);
    }

    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler, int flags) {
        // RECEIVER_NOT_EXPORTED without a permission: protect the receiver with the app's own not-exported permission
        if ((flags & Context.RECEIVER_NOT_EXPORTED) != 0 && permission == null) {
            String notExportedPermission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            // Registration goes ahead only when g.b returns PERMISSION_GRANTED for that name; for
            // a package app.x the name is app.x.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION.
            if (g.b(context, notExportedPermission) == PackageManager.PERMISSION_GRANTED) {
                return context.registerReceiver(receiver, filter, notExportedPermission, handler);
            }
            StringBuilder stringBuilder = new StringBuilder("Permission ");
            stringBuilder.append(notExportedPermission);
            stringBuilder.append(" is required by your application to receive broadcasts, please add it to your manifest");
            // Any other result throws instead of registering the receiver without that guard.
            throw new RuntimeException(stringBuilder.toString());
        }
        // Only the RECEIVER_VISIBLE_TO_INSTANT_APPS bit of flags reaches the platform call; all
        // other bits are cleared.
        return context.registerReceiver(receiver, filter, permission, handler, flags & Context.RECEIVER_VISIBLE_TO_INSTANT_APPS);
    }
}
