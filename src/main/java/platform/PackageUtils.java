package platform;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/** PackageManager calls across API levels, and the instrumented APK stream. */
public final class PackageUtils {

    /** The installing package (store) of a package, or null when unknown or unreadable. */
    public static String getInstallerPackageName(PackageManager packageManager, String packageName) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return packageManager.getInstallSourceInfo(packageName).getInstallingPackageName();
            }
            return packageManager.getInstallerPackageName(packageName);
        } catch (Exception e) {
            return null;
        }
    }

    public static PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int flags) throws PackageManager.NameNotFoundException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags));
        }
        return packageManager.getPackageInfo(packageName, flags);
    }

    /** The file stream as the crash reporter's file instrumentation wraps it. */
    public static io.sentry.instrumentation.file.d wrapInputStream(FileInputStream input, File file) throws IOException {
        return new io.sentry.instrumentation.file.d(input);
    }
}
