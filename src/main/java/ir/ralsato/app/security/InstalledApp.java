/*
 * Describes one installed package for Gson, with keys matching the field names: package name,
 * display name, version, installer and first install time. packageName and appName must be
 * non-null for hashCode, while versionName and installer may be null.
 */
package ir.ralsato.app.security;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class InstalledApp {
    @SerializedName("packageName")
    private final String packageName;
    @SerializedName("appName")
    private final String appName;
    @SerializedName("versionName")
    private final String versionName;
    @SerializedName("installer")
    private final String installer;
    @SerializedName("firstInstallTime")
    private final long firstInstallTime;

    public InstalledApp(String packageName, String appName, String versionName, String installer, long firstInstallTime) {
        this.packageName = packageName;
        this.appName = appName;
        this.versionName = versionName;
        this.installer = installer;
        this.firstInstallTime = firstInstallTime;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InstalledApp)) return false;

        InstalledApp installedApp = (InstalledApp) other;

        if (!Intrinsics.areEqual(this.packageName, installedApp.packageName)) return false;
        if (!Intrinsics.areEqual(this.appName, installedApp.appName)) return false;
        if (!Intrinsics.areEqual(this.versionName, installedApp.versionName)) return false;
        if (!Intrinsics.areEqual(this.installer, installedApp.installer)) return false;
        // firstInstallTime is compared as a primitive long, so only the identical value matches.
        if (this.firstInstallTime != installedApp.firstInstallTime) return false;

        return true;
    }

    public final int hashCode() {
        int result = this.packageName.hashCode() * 31;
        result = (this.appName.hashCode() + result) * 31;
        // A null versionName or installer adds 0 here.
        result = (result + (this.versionName == null ? 0 : this.versionName.hashCode())) * 31;
        result = (result + (this.installer != null ? this.installer.hashCode() : 0)) * 31;
        // Folds the long into an int the way Long.hashCode does, XOR-ing the high and low 32-bit
        // halves. For 2^32 + 5 the halves are 1 and 5, giving 4.
        return result + (int) (this.firstInstallTime ^ (this.firstInstallTime >>> 32));
    }

    public final String toString() {
        return "InstalledApp(packageName=" + this.packageName + ", appName=" + this.appName + ", versionName=" + this.versionName + ", installer=" + this.installer + ", firstInstallTime=" + this.firstInstallTime + ")";
    }
}
