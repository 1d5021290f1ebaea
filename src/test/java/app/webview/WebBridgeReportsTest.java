/*
 * Checks the security report and the installed-apps report that the bridge sends back. Each test
 * installs packages into Robolectric's package manager and writes Settings.Global values before
 * app.launch, then reads one report. install builds a minimal PackageInfo per package. report
 * calls a bridge method and cuts the JSON object out of the success callback. names reduces an app
 * list to a sorted set of package names so that report order does not matter.
 */
package app.webview;

import static app.webview.WebBridgeLocationTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.provider.Settings;

import ir.ralsato.app.AppRunner;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSigningInfo;

/** The security and installed-apps reports on Robolectric's package manager. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeReportsTest {
    private final AppRunner app = new AppRunner();
    private final Application application = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        app.close();
    }

    /**
     * The answer has the form id.callback({success:{...}}); dropping the prefix and the closing })
     * leaves the JSON object.
     */
    private JSONObject report(String method, String id) throws Exception {
        app.call(method, id);
        String answer = await(app, id);
        return new JSONObject(answer.substring((id + ".callback({success:").length(), answer.length() - 2));
    }

    private int install(String packageName, boolean system, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The low 12 bits of the name's hash give each package a uid in 10000..14095, which AppOps
        // modes below are keyed on.
        info.applicationInfo.uid = 10000 + (packageName.hashCode() & 0xFFF);
        // FLAG_SYSTEM is what sets system packages apart from user apps in the report.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(application.getPackageManager()).installPackage(info);
        return info.applicationInfo.uid;
    }

    private static String sha256(byte[] bytes) throws Exception {
        // Signum 1 reads the digest as unsigned, and %064x pads it to 64 hex digits so leading
        // zero bytes are kept.
        return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(bytes)));
    }

    @Test
    public void securityReportWithFakeGpsApp() throws Exception {
        // Both switches on; their reasons come first in the reasons list, before the fake-GPS
        // reason.
        Settings.Global.putInt(application.getContentResolver(), "development_settings_enabled", 1);
        Settings.Global.putInt(application.getContentResolver(), "adb_enabled", 1);
        // A package the report counts as a known fake-GPS app; no cloner is installed.
        install("com.lexa.fakegps", false);
        byte[] cert = {1, 2, 3, 4};
        SigningInfo signing = new SigningInfo();
        ((ShadowSigningInfo) Shadow.extract(signing)).setSignatures(new Signature[]{new Signature(cert)});
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName()).signingInfo = signing;
        // Sets the installer recorded for the app itself, which the integrity section reports
        // back.
        shadowOf(application.getPackageManager()).setInstallSourceInfo(application.getPackageName(), "com.android.vending", "com.android.vending");
        app.launch();
        JSONObject report = report("asyncGetSecurityReport", "s1");
        assertTrue(report.getBoolean("developerOptions") && report.getBoolean("adbEnabled"));
        assertTrue(report.getBoolean("knownFakeGpsInstalled") && !report.getBoolean("knownClonerInstalled"));
        assertEquals("[\"developer_options_enabled\",\"adb_enabled\",\"fake_gps_app_installed\"]",
                report.getJSONArray("reasons").toString());
        JSONObject integrity = report.getJSONObject("integrity");
        assertEquals("[\"" + sha256(cert) + "\"]", integrity.getJSONArray("signatureSha256").toString());
        assertEquals(false, integrity.getBoolean("signatureMatches"));
        assertEquals("com.android.vending", integrity.getString("installer"));
        // The APK path is what the package manager gives the app; its size and hash are checked
        // against that file.
        File apk = new File(integrity.getString("apkPath"));
        assertEquals(apk.length(), integrity.getLong("apkSize"));
        assertEquals(sha256(Files.readAllBytes(apk.toPath())), integrity.getString("apkSha256"));
    }

    @Test
    public void installedAppsWithFakeGpsApp() throws Exception {
        install("com.lexa.fakegps", false);
        // Both ask for mock locations; only the second is allowed to give them.
        int refused = install("com.example.refused", false, "android.permission.ACCESS_MOCK_LOCATION");
        install("com.example.mocker", false, "android.permission.ACCESS_MOCK_LOCATION");
        // One system package the report lists as a root app, and one plain system package that is
        // not.
        install("com.topjohnwu.magisk", true);
        install("com.android.plainsystem", true);
        // MODE_ERRORED for the refused package's uid only; the mocker keeps the default mode.
        shadowOf(application.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MOCK_LOCATION,
                refused, "com.example.refused", AppOpsManager.MODE_ERRORED);
        app.launch();
        JSONObject report = report("asyncGetInstalledApps", "a1");
        // Only the three non-system packages installed here are counted; the system ones and the
        // app itself are not.
        assertEquals(3, report.getInt("totalAppCount"));
        assertEquals(false, report.getBoolean("appsTruncated"));
        String userApps = "[com.example.mocker, com.example.refused, com.lexa.fakegps]";
        assertEquals(userApps, names(report.getJSONArray("apps")));
        // Each of the three user apps is listed among the fake-GPS apps, the one with the refused
        // op included.
        assertEquals(userApps, names(report.getJSONArray("fakeGpsApps")));
        assertEquals("[com.topjohnwu.magisk]", names(report.getJSONArray("rootApps")));
        assertEquals("com.example.mocker", report.getString("mockLocationApp"));
    }

    @Test
    public void installedAppsCappedAt300() throws Exception {
        // 301 packages, one over the cap: the list is cut to 300, while the count and the
        // truncated flag keep the real total.
        for (int i = 0; i < 301; i++) {
            install("com.example.app" + i, false);
        }
        app.launch();
        JSONObject report = report("asyncGetInstalledApps", "a1");
        assertEquals(300, report.getJSONArray("apps").length());
        assertEquals(301, report.getInt("totalAppCount"));
        assertEquals(true, report.getBoolean("appsTruncated"));
    }

    private static String names(JSONArray apps) throws Exception {
        // A TreeSet sorts the names, so the comparison ignores report order.
        TreeSet<String> names = new TreeSet<>();
        for (int i = 0; i < apps.length(); i++) {
            names.add(apps.getJSONObject(i).getString("packageName"));
        }
        return names.toString();
    }
}
