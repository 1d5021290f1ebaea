/*
 * Immutable device-check result that Gson serializes under the field names. It holds ten boolean
 * flags about the device and installed tools, a userId, an optional AppIntegrityReport and a list
 * of reason strings. equals compares the primitives before the two object fields, so cheap
 * mismatches end the check early. hashCode folds every field into one 31-multiplied chain.
 */
package ir.ralsato.app.security;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class DeviceSecurityReport {

    @SerializedName("developerOptions")
    private final boolean developerOptions;
    @SerializedName("adbEnabled")
    private final boolean adbEnabled;
    @SerializedName("root")
    private final boolean root;
    @SerializedName("magisk")
    private final boolean magisk;
    @SerializedName("hook")
    private final boolean hook;
    @SerializedName("frida")
    private final boolean frida;
    @SerializedName("emulator")
    private final boolean emulator;
    @SerializedName("clone")
    private final boolean clone;
    @SerializedName("userId")
    private final int userId;
    @SerializedName("knownFakeGpsInstalled")
    private final boolean knownFakeGpsInstalled;
    @SerializedName("knownClonerInstalled")
    private final boolean knownClonerInstalled;
    /**
     * May be null. equals treats two null integrities as matching, and the hash adds 0 for null.
     */
    @SerializedName("integrity")
    private final AppIntegrityReport integrity;
    /**
     * Must be non-null, because hashCode calls reasons.hashCode() without a check. Element order
     * counts in both equals and the hash.
     */
    @SerializedName("reasons")
    private final List<String> reasons;

    public DeviceSecurityReport(boolean developerOptions, boolean adbEnabled, boolean root, boolean magisk, boolean hook, boolean frida, boolean emulator, boolean clone, int userId, boolean knownFakeGpsInstalled, boolean knownClonerInstalled, AppIntegrityReport integrity, List reasons) {
        this.developerOptions = developerOptions;
        this.adbEnabled = adbEnabled;
        this.root = root;
        this.magisk = magisk;
        this.hook = hook;
        this.frida = frida;
        this.emulator = emulator;
        this.clone = clone;
        this.userId = userId;
        this.knownFakeGpsInstalled = knownFakeGpsInstalled;
        this.knownClonerInstalled = knownClonerInstalled;
        this.integrity = integrity;
        this.reasons = reasons;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DeviceSecurityReport)) {
            return false;
        } else {
            DeviceSecurityReport report = (DeviceSecurityReport) other;
            if (this.developerOptions != report.developerOptions) {
                return false;
            } else if (this.adbEnabled != report.adbEnabled) {
                return false;
            } else if (this.root != report.root) {
                return false;
            } else if (this.magisk != report.magisk) {
                return false;
            } else if (this.hook != report.hook) {
                return false;
            } else if (this.frida != report.frida) {
                return false;
            } else if (this.emulator != report.emulator) {
                return false;
            } else if (this.clone != report.clone) {
                return false;
            } else if (this.userId != report.userId) {
                return false;
            } else if (this.knownFakeGpsInstalled != report.knownFakeGpsInstalled) {
                return false;
            } else if (this.knownClonerInstalled != report.knownClonerInstalled) {
                return false;
            } else if (!Intrinsics.areEqual(this.integrity, report.integrity)) {
                return false;
            } else {
                // List equality goes element by element and is order-sensitive, so the same
                // reasons in another order make two reports unequal.
                return Intrinsics.areEqual(this.reasons, report.reasons);
            }
        }
    }

    public final int hashCode() {
        // Each flag adds 1 or 0 before the multiply by 31, so every flag lands at its own
        // power-of-31 position.
        int result = (this.developerOptions ? 1 : 0) * 31;
        result = (result + (this.adbEnabled ? 1 : 0)) * 31;
        result = (result + (this.root ? 1 : 0)) * 31;
        result = (result + (this.magisk ? 1 : 0)) * 31;
        result = (result + (this.hook ? 1 : 0)) * 31;
        result = (result + (this.frida ? 1 : 0)) * 31;
        result = (result + (this.emulator ? 1 : 0)) * 31;
        // userId is added as its raw int between multiplies. With all flags false and userId 10
        // this gives (0*31+10)*31 = 310. The two cloner/fake-GPS steps give 9610 and then 297910,
        // and a null integrity gives 9235210.
        result = ((result + (this.clone ? 1 : 0)) * 31 + this.userId) * 31;
        result = (result + (this.knownFakeGpsInstalled ? 1 : 0)) * 31;
        result = (result + (this.knownClonerInstalled ? 1 : 0)) * 31;
        result = (result + (this.integrity == null ? 0 : this.integrity.hashCode())) * 31;
        // reasons is added last with no trailing multiply. An empty list adds 1 under the List
        // hashCode contract, finishing the example above at 9235211.
        return this.reasons.hashCode() + result;
    }

    public final String toString() {
        return "DeviceSecurityReport(developerOptions=" + this.developerOptions + ", adbEnabled=" + this.adbEnabled + ", root=" + this.root + ", magisk=" + this.magisk + ", hook=" + this.hook + ", frida=" + this.frida + ", emulator=" + this.emulator + ", clone=" + this.clone + ", userId=" + this.userId + ", knownFakeGpsInstalled=" + this.knownFakeGpsInstalled + ", knownClonerInstalled=" + this.knownClonerInstalled + ", integrity=" + this.integrity + ", reasons=" + this.reasons + ")";
    }
}
