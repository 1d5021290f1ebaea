/*
 * Thin wrappers for platform calls that take typed PackageManager flag objects or the back-invoked
 * dispatcher.
 */
package app.webview;

import back.BackCallback;

import android.content.pm.PackageManager;
import android.window.OnBackInvokedDispatcher;

public abstract class CompatFlags {
    public static PackageManager.ResolveInfoFlags getResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY);
    }

    public static PackageManager.ApplicationInfoFlags getApplicationInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }

    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        // Zero requests no optional package details.
        return PackageManager.PackageInfoFlags.of(0);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, BackCallback callback) {
        // PRIORITY_OVERLAY puts this callback ahead of callbacks registered at default priority.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static void checkPackageInfo(PackageManager packageManager, String packageName, PackageManager.PackageInfoFlags packageInfoFlags) throws PackageManager.NameNotFoundException {
        // The returned info is discarded; the call matters only for the NameNotFoundException it
        // throws when the package is absent.
        packageManager.getPackageInfo(packageName, packageInfoFlags);
    }
}
