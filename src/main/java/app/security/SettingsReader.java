package app.security;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads device settings and probes the debug bridge, mock locations, unknown sources and the lock
 * screen. Reasons found by a pass are collected in flaggedSettings.
 */
public final class SettingsReader {
    public final Context context;
    public final ArrayList<String> flaggedSettings = new ArrayList<>();

    public SettingsReader(Context context) {
        this.context = context;
    }

    /** True when the Settings.Global (else Settings.Secure) integer setting is non-zero. */
    public boolean readSetting(String name) {
        try {
            return Settings.Global.getInt(context.getContentResolver(), name, 0) != 0;
        } catch (Exception e) {
            try {
                return Settings.Secure.getInt(context.getContentResolver(), name, 0) != 0;
            } catch (Exception ignored) {
                return false;
            }
        }
    }

    /** The debug bridge daemon is running. */
    public boolean isDebugBridgeEnabled() {
        return "running".equals(systemProperty("init.svc.adbd"));
    }

    /** The USB configuration has the debug bridge in it. */
    public boolean isDebugBridgeFlagSet() {
        return systemProperty("persist.sys.usb.config").contains("adb");
    }

    /** The legacy mock-location setting is on. */
    public boolean isMockLocationEnabled() {
        return Settings.Secure.getInt(context.getContentResolver(), "mock_location", 0) != 0;
    }

    /** An app is chosen as the mock-location app. */
    public boolean isMockLocationFlagSet() {
        String app = Settings.Secure.getString(context.getContentResolver(), "mock_location_app");
        return app != null && !app.isEmpty();
    }

    /** Installing from unknown sources is allowed. */
    public boolean isUnknownSourcesEnabled() {
        return Settings.Secure.getInt(context.getContentResolver(), "install_non_market_apps", 0) != 0;
    }

    /** The user has a secure lock screen. */
    public boolean isSecureForUser(int userId) {
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isDeviceSecure();
    }

    /** True when any of the packages is installed; the reason is then flagged. */
    public boolean isAnyInstalled(Collection<String> packages, String reason) {
        for (String packageName : packages) {
            if (isInstalled(packageName)) {
                flaggedSettings.add(reason);
                return true;
            }
        }
        return false;
    }

    private boolean isInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String systemProperty(String name) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, name);
            return value == null ? "" : (String) value;
        } catch (Exception e) {
            return "";
        }
    }
}
