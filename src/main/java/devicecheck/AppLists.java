/*
 * Fixed lists of package names, grouped as fake-GPS, root, hooking and app-cloning apps. Each list
 * is a collection that can be handed, with a reason, to SettingsReader.isAnyInstalled to test
 * which of them is installed. Arrays.asList makes each list fixed-size, so entries can be replaced
 * but not added or removed.
 */
package devicecheck;

import java.util.Arrays;
import java.util.List;

/** Package names of well-known fake-GPS, root, hooking and app-cloning apps. */
public final class AppLists {
    /**
     * Names are looked up exactly as written, case included; for example, com.divi.fakeGPS only
     * matches with its capital letters.
     */
    public static final List<String> fakeGpsPackages = Arrays.asList(
            "com.lexa.fakegps",
            "com.incorporateapps.fakegps.fre",
            "com.blogspot.newapphorizons.fakegps",
            "com.theappninjas.gpsjoystick",
            "com.theappninjas.fakegpsjoystick",
            "com.rosteam.gpsemulator",
            "ru.gavrikov.mocklocations",
            "com.evezzon.fakegps",
            "com.divi.fakeGPS",
            "com.fakegps.mock",
            "com.lkr.fakelocation",
            "com.just4funtools.fakegpslocationprofessional");

    /**
     * Order does not change the outcome of isAnyInstalled. That method stops at the first
     * installed package and records the reason once, but the order sets which package is probed
     * first.
     */
    public static final List<String> rootPackages = Arrays.asList(
            "com.topjohnwu.magisk",
            "eu.chainfire.supersu",
            "com.noshufou.android.su",
            "com.noshufou.android.su.elite",
            "com.koushikdutta.superuser",
            "com.thirdparty.superuser",
            "com.yellowes.su",
            "com.kingroot.kinguser",
            "com.kingo.root",
            "com.smedialink.oneclickroot",
            "com.zhiqupk.root.global",
            "com.alephzain.framaroot",
            "me.weishu.kernelsu");

    public static final List<String> hookPackages = Arrays.asList(
            "de.robv.android.xposed.installer",
            "org.meowcat.edxposed.manager",
            "org.lsposed.manager",
            "com.saurik.substrate",
            "io.va.exposed",
            "me.weishu.exp",
            "com.devadvance.rootcloak",
            "com.devadvance.rootcloakplus",
            "com.amphoras.hidemyroot",
            "com.formyhm.hideroot");

    public static final List<String> clonerPackages = Arrays.asList(
            "com.lbe.parallel.intl",
            "com.parallel.space.lite",
            "com.parallel.space.pro",
            "com.ludashi.dualspace",
            "com.excelliance.dualaid",
            "com.oasisfeng.island",
            "com.applisto.appcloner",
            "io.virtualapp",
            "com.polestar.multiaccount");

    /**
     * The private constructor keeps the class a holder of the lists only, so no instance is ever
     * made.
     */
    private AppLists() {
    }
}
