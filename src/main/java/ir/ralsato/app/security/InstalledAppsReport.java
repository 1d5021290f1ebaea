/*
 * Aggregates installed-package data for Gson: the full app list, four category lists of
 * InstalledApp entries, an optional mockLocationApp string, a total count and a truncation flag.
 * The lists are kept as the caller's ArrayList instances, not copied. equals and hashCode walk all
 * eight fields in declaration order, comparing lists element by element.
 */
package ir.ralsato.app.security;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class InstalledAppsReport {

    @SerializedName("apps")
    private final List<InstalledApp> apps;
    @SerializedName("fakeGpsApps")
    private final List<InstalledApp> fakeGpsApps;
    @SerializedName("rootApps")
    private final List<InstalledApp> rootApps;
    @SerializedName("hookApps")
    private final List<InstalledApp> hookApps;
    @SerializedName("clonerApps")
    private final List<InstalledApp> clonerApps;
    /**
     * Nullable. Null adds 0 to the hash, and equals treats two nulls as matching.
     */
    @SerializedName("mockLocationApp")
    private final String mockLocationApp;
    /**
     * Stored separately from apps, so it need not equal apps.size(); nothing in this class relates
     * the two.
     */
    @SerializedName("totalAppCount")
    private final int totalAppCount;
    @SerializedName("appsTruncated")
    private final boolean appsTruncated;

    public InstalledAppsReport(ArrayList apps, ArrayList fakeGpsApps, ArrayList rootApps, ArrayList hookApps, ArrayList clonerApps, String mockLocationApp, int totalAppCount, boolean appsTruncated) {
        this.apps = apps;
        this.fakeGpsApps = fakeGpsApps;
        this.rootApps = rootApps;
        this.hookApps = hookApps;
        this.clonerApps = clonerApps;
        this.mockLocationApp = mockLocationApp;
        this.totalAppCount = totalAppCount;
        this.appsTruncated = appsTruncated;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof InstalledAppsReport)) {
            return false;
        } else {
            InstalledAppsReport report = (InstalledAppsReport) other;
            if (!Intrinsics.areEqual(this.apps, report.apps)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fakeGpsApps, report.fakeGpsApps)) {
                return false;
            } else if (!Intrinsics.areEqual(this.rootApps, report.rootApps)) {
                return false;
            } else if (!Intrinsics.areEqual(this.hookApps, report.hookApps)) {
                return false;
            } else if (!Intrinsics.areEqual(this.clonerApps, report.clonerApps)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mockLocationApp, report.mockLocationApp)) {
                return false;
            } else {
                // The two primitive fields are compared last, after every list and string check
                // has passed.
                return this.totalAppCount == report.totalAppCount && this.appsTruncated == report.appsTruncated;
            }
        }
    }

    public final int hashCode() {
        // All five lists are dereferenced here, so none may be null even though the constructor
        // accepts null.
        int result = this.apps.hashCode() * 31;
        result = (this.fakeGpsApps.hashCode() + result) * 31;
        result = (this.rootApps.hashCode() + result) * 31;
        result = (this.hookApps.hashCode() + result) * 31;
        result = (this.clonerApps.hashCode() + result) * 31;
        int mockHash = this.mockLocationApp == null ? 0 : this.mockLocationApp.hashCode();
        // This step yields ((r + mockHash)*31 + n)*31 from running value r and count n. For r = 0,
        // no mock app and n = 3 it gives 93.
        result = ((result + mockHash) * 31 + this.totalAppCount) * 31;
        return result + (this.appsTruncated ? 1 : 0);
    }

    public final String toString() {
        return "InstalledAppsReport(apps=" + this.apps + ", fakeGpsApps=" + this.fakeGpsApps + ", rootApps=" + this.rootApps + ", hookApps=" + this.hookApps + ", clonerApps=" + this.clonerApps + ", mockLocationApp=" + this.mockLocationApp + ", totalAppCount=" + this.totalAppCount + ", appsTruncated=" + this.appsTruncated + ")";
    }
}
