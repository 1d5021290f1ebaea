/*
 * Builds one of two device reports when invoked, chosen by the kind given at construction. Kind 0
 * scans installed packages and sorts them into user, fake-GPS, root, hook and cloner lists, then
 * looks for a package currently allowed to supply mock locations. Any other kind reads developer,
 * debug, mock-location and unknown-source settings and an integrity report into a
 * DeviceSecurityReport. Both branches use the owning WebBridge's activity as their Context.
 * Several queries are wrapped so that a failure becomes an empty list, false or null instead of
 * ending the report.
 */
package app.webview;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import ir.ralsato.app.security.AppIntegrityReport;
import ir.ralsato.app.security.DeviceSecurityReport;
import ir.ralsato.app.security.InstalledApp;
import ir.ralsato.app.security.InstalledAppsReport;

import splash.IntegrityChecker;

import app.security.SettingsReader;

import devicecheck.AppLists;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import platform.PackageUtils;

import p3.k_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs as a no-argument function; invoke() returns the report typed as Object, so a caller must
 * cast it according to the kind it passed.
 */
public final class SecurityReportTask extends Lambda implements Function0 {
    /**
     * Branch selector for invoke(): 0 gives the installed-apps report, and every other value gives
     * the device security report.
     */
    public final int kind;
    /**
     * Supplies the activity used as the Context in both branches.
     */
    public final WebBridge owner;

    public SecurityReportTask(WebBridge webBridge, int kind) {
        super(0);
        this.kind = kind;
        this.owner = webBridge;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The context also supplies this app's own package name, which the loop uses to
                // leave the app itself out of every list.
                Context context = this.owner.activity;
                PackageManager packageManager = context.getPackageManager();
                List installedPackages;
                try {
                    Intrinsics.checkNotNull(packageManager);
                    // API 33 and up take the PackageInfoFlags overload; older levels take the int
                    // flag. GET_PERMISSIONS is needed so that requestedPermissions is filled in
                    // for the mock-location test in the loop.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        installedPackages = packageManager.getInstalledPackages(PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS));
                        Intrinsics.checkNotNull(installedPackages);
                    } else {
                        installedPackages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
                        Intrinsics.checkNotNull(installedPackages);
                    }
                } catch (Exception ignored) {
                    // If the query fails, the list falls back to an empty list, so the scan below still
                    // runs and the report is still produced.
                    installedPackages = CollectionsKt.emptyList();
                }
                // One package can land in several lists; a non-system app on the root list goes
                // into both userApps and rootApps. mockLocationPackages holds raw PackageInfo
                // entries and is read only after the loop.
                ArrayList userApps = new ArrayList();
                ArrayList fakeGpsApps = new ArrayList();
                ArrayList rootApps = new ArrayList();
                ArrayList hookApps = new ArrayList();
                ArrayList clonerApps = new ArrayList();
                ArrayList mockLocationPackages = new ArrayList();
                // Counts every non-system app that passes the filter, including those beyond the
                // 300 stored, so the report can show that the list was cut short.
                int userAppCount = 0;
                for (PackageInfo packageInfo : (List<PackageInfo>) installedPackages) {
                    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                    // Entries without ApplicationInfo are skipped, because the system flag, the
                    // label and the uid all come from it.
                    if (applicationInfo == null) {
                        continue;
                    } else {
                        String packageName = packageInfo.packageName;
                        if (!Intrinsics.areEqual(packageName, context.getPackageName())) {
                            String[] requestedPermissions = packageInfo.requestedPermissions;
                            // The match is an exact string comparison against each requested
                            // permission. A null array counts as not requesting it.
                            boolean requestsMockLocation = requestedPermissions != null && ArraysKt.contains(requestedPermissions, "android.permission.ACCESS_MOCK_LOCATION");
                            if (requestsMockLocation) {
                                // System apps are added here too, before the system-app filter
                                // below, so they can still be checked as mock providers.
                                mockLocationPackages.add(packageInfo);
                            }
                            // System apps are kept only if they appear on a package list or
                            // request mock location; all other system apps are ignored.
                            boolean isSystemApp = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                            boolean isListedPackage = AppLists.fakeGpsPackages.contains(packageName) || AppLists.rootPackages.contains(packageName) || AppLists.hookPackages.contains(packageName) || AppLists.clonerPackages.contains(packageName);
                            // A system app on the root list passes through isListedPackage. A
                            // system app that is on no list and does not request mock location is
                            // dropped without being built into an InstalledApp.
                            if (!isSystemApp || isListedPackage || requestsMockLocation) {
                                Intrinsics.checkNotNull(packageManager);
                                String appPackageName = packageInfo.packageName;
                                Intrinsics.checkNotNullExpressionValue(appPackageName, "packageName");
                                String label;
                                try {
                                    // If the label lookup throws, the package name becomes the
                                    // label, so every InstalledApp has a non-null label.
                                    label = packageManager.getApplicationLabel(applicationInfo).toString();
                                } catch (Exception ignored) {
                                    label = packageInfo.packageName;
                                }
                                Intrinsics.checkNotNull(label);
                                String versionName = packageInfo.versionName;
                                String installer = PackageUtils.getInstallerPackageName(packageManager, appPackageName);
                                long firstInstallTime = packageInfo.firstInstallTime;
                                InstalledApp installedApp = new InstalledApp(appPackageName, label, versionName, installer, firstInstallTime);
                                // System apps never count toward userAppCount or userApps, even
                                // when they are on a list.
                                if (!isSystemApp) {
                                    userAppCount++;
                                    // Only the first 300 user apps are reported; the count keeps going
                                    if (userApps.size() < 300) {
                                        userApps.add(installedApp);
                                    }
                                }
                                // The fake-GPS list also takes any app that requests mock
                                // location, whether or not it is on fakeGpsPackages.
                                if (AppLists.fakeGpsPackages.contains(packageName) || requestsMockLocation) {
                                    fakeGpsApps.add(installedApp);
                                }
                                if (AppLists.rootPackages.contains(packageName)) {
                                    rootApps.add(installedApp);
                                }
                                if (AppLists.hookPackages.contains(packageName)) {
                                    hookApps.add(installedApp);
                                }
                                if (AppLists.clonerPackages.contains(packageName)) {
                                    clonerApps.add(installedApp);
                                }
                            }
                        }
                    }
                }
                // Stays null below API 23, when the appops service is not an AppOpsManager, or
                // when no candidate is allowed.
                String activeMockProvider = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Object systemService = context.getSystemService("appops");
                    // The instanceof test yields null instead of throwing a ClassCastException
                    // when the service is missing.
                    AppOpsManager appOpsManager = systemService instanceof AppOpsManager ? (AppOpsManager) systemService : null;
                    if (appOpsManager != null) {
                        // Find the first app that is actually allowed to provide mock locations
                        Iterator iterator = mockLocationPackages.iterator();
                        Object candidate;
                        // This is a find-first search. candidate is set to null when the iterator
                        // runs out, so after the loop it holds either the first allowed package or
                        // null.
                        while (true) {
                            if (!iterator.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = iterator.next();
                            PackageInfo candidateInfo = (PackageInfo) candidate;
                            boolean allowed = false;
                            ApplicationInfo candidateAppInfo = candidateInfo.applicationInfo;
                            // Without ApplicationInfo there is no uid to check, so allowed stays
                            // false for that entry.
                            if (candidateAppInfo != null) {
                                // API 29 and up go through k_2.b; lower levels call checkOpNoThrow
                                // with the mock-location op. Any mode other than MODE_ALLOWED
                                // counts as not allowed.
                                int uid = candidateAppInfo.uid;
                                try {
                                    // A thrown check leaves allowed false, and the scan moves on
                                    // to the next candidate.
                                    allowed = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? k_2.b(appOpsManager, uid, candidateInfo.packageName) : appOpsManager.checkOpNoThrow("android:mock_location", uid, candidateInfo.packageName)) == AppOpsManager.MODE_ALLOWED;
                                } catch (Exception ignored) {
                                }
                            }
                            if (allowed) {
                                break;
                            }
                        }
                        PackageInfo activeMockInfo = (PackageInfo) candidate;
                        if (activeMockInfo != null) {
                            activeMockProvider = activeMockInfo.packageName;
                        }
                    }
                }
                // The last argument shows truncation. With 350 user apps, userAppCount is 350 and
                // userApps holds 300, so it is true. With 120 user apps both values are 120 and it
                // is false.
                return new InstalledAppsReport(userApps, fakeGpsApps, rootApps, hookApps, clonerApps, activeMockProvider, userAppCount, userAppCount > userApps.size());
            default:
                WebBridge webBridge = this.owner;
                AppIntegrityReport integrityReport = null;
                try {
                    // integrityReport stays null if building the checker or its report throws, and
                    // the settings checks still run.
                    integrityReport = new IntegrityChecker(webBridge.activity, 2).buildIntegrityReport();
                } catch (Exception ignored) {
                }
                // A new reader is made on each call. Its flaggedSettings list is cleared first so
                // that it holds only the names added during this run.
                SettingsReader securitySettingsReader = new SettingsReader(webBridge.activity);
                ArrayList flaggedSettings = securitySettingsReader.flaggedSettings;
                flaggedSettings.clear();
                // Each enabled setting adds a fixed name to flaggedSettings as well as setting its
                // own boolean.
                boolean developerOptionsEnabled = securitySettingsReader.readSetting("development_settings_enabled");
                if (developerOptionsEnabled) {
                    flaggedSettings.add("developer_options_enabled");
                }
                boolean adbEnabled = securitySettingsReader.readSetting("adb_enabled");
                if (adbEnabled) {
                    flaggedSettings.add("adb_enabled");
                }
                // debugBridgeDetected is true if either check returns true, and a throw in either
                // check counts as false. If isDebugBridgeEnabled throws and isDebugBridgeFlagSet
                // returns true, the report gets detected true and enabled false.
                boolean debugBridgeEnabled = false;
                try {
                    debugBridgeEnabled = securitySettingsReader.isDebugBridgeEnabled();
                } catch (Throwable ignored) {
                }
                boolean debugBridgeDetected;
                if (debugBridgeEnabled) {
                    debugBridgeDetected = true;
                } else {
                    // The second check runs only when the first one is false.
                    boolean debugBridgeFlagSet = false;
                    try {
                        debugBridgeFlagSet = securitySettingsReader.isDebugBridgeFlagSet();
                    } catch (Throwable ignored) {
                    }
                    debugBridgeDetected = debugBridgeFlagSet;
                }
                // Uses the same two-step pattern as the debug bridge check: detected is true if
                // either mock-location check returns true.
                boolean mockLocationEnabled = false;
                try {
                    mockLocationEnabled = securitySettingsReader.isMockLocationEnabled();
                } catch (Throwable ignored) {
                }
                boolean mockLocationDetected;
                if (mockLocationEnabled) {
                    mockLocationDetected = true;
                } else {
                    boolean mockLocationFlagSet = false;
                    try {
                        mockLocationFlagSet = securitySettingsReader.isMockLocationFlagSet();
                    } catch (Throwable ignored) {
                    }
                    mockLocationDetected = mockLocationFlagSet;
                }
                // Throwable is caught here, as in the checks above, so errors as well as
                // exceptions become false.
                boolean unknownSourcesEnabled = false;
                try {
                    unknownSourcesEnabled = securitySettingsReader.isUnknownSourcesEnabled();
                } catch (Throwable ignored) {
                }
                // Android gives each user a uid range 100000 wide, so integer division yields the
                // user id. For example, uid 1010123 gives user 10 and uid 10123 gives user 0.
                int userId = android.os.Process.myUid() / 100000;
                boolean clonerInstalled = securitySettingsReader.isAnyInstalled(AppLists.clonerPackages, "cloner_app_installed");
                boolean secureForUser = false;
                try {
                    secureForUser = securitySettingsReader.isSecureForUser(userId);
                } catch (Throwable ignored) {
                }
                // Only the cloner and fake-GPS results are kept for the report; the two calls
                // below pass their lists and labels but their return values are not stored.
                boolean fakeGpsInstalled = securitySettingsReader.isAnyInstalled(AppLists.fakeGpsPackages, "fake_gps_app_installed");
                securitySettingsReader.isAnyInstalled(AppLists.rootPackages, "root_app_installed");
                securitySettingsReader.isAnyInstalled(AppLists.hookPackages, "hook_app_installed");
                // toList copies flaggedSettings, so later changes to the reader's list do not
                // reach the returned report.
                return new DeviceSecurityReport(developerOptionsEnabled, adbEnabled, debugBridgeDetected, debugBridgeEnabled, mockLocationDetected, mockLocationEnabled, unknownSourcesEnabled, secureForUser, userId, fakeGpsInstalled, clonerInstalled, integrityReport, CollectionsKt.toList(flaggedSettings));

        }
    }
}
