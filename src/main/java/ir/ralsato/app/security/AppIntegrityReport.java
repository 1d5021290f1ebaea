/*
 * Immutable snapshot of app integrity data that Gson serializes under keys equal to the field
 * names. It covers the signature digest list, whether the signature matched, the installer, the
 * debuggable flag and the APK's path, size and digest. Every field except the digest list and
 * debuggable may be null. equals and hashCode compare all seven fields in declaration order.
 */
package ir.ralsato.app.security;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class AppIntegrityReport {

    @SerializedName("signatureSha256")
    private final List<String> signatureSha256;
    /**
     * Boxed, so null stays distinct from false. In the hash, null adds 0 while false adds 1237 and
     * true adds 1231.
     */
    @SerializedName("signatureMatches")
    private final Boolean signatureMatches;
    @SerializedName("installer")
    private final String installer;
    /**
     * Primitive, so it adds 1 or 0 to the hash instead of Boolean's hash values.
     */
    @SerializedName("debuggable")
    private final boolean debuggable;
    @SerializedName("apkPath")
    private final String apkPath;
    @SerializedName("apkSize")
    private final Long apkSize;
    @SerializedName("apkSha256")
    private final String apkSha256;

    public AppIntegrityReport(List signatureSha256, Boolean signatureMatches, String installer, boolean debuggable, String apkPath, Long apkSize, String apkSha256) {
        this.signatureSha256 = signatureSha256;
        this.signatureMatches = signatureMatches;
        this.installer = installer;
        this.debuggable = debuggable;
        this.apkPath = apkPath;
        this.apkSize = apkSize;
        this.apkSha256 = apkSha256;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AppIntegrityReport)) {
            return false;
        } else {
            AppIntegrityReport report = (AppIntegrityReport) other;
            if (!Intrinsics.areEqual(this.signatureSha256, report.signatureSha256)) {
                return false;
            } else if (!Intrinsics.areEqual(this.signatureMatches, report.signatureMatches)) {
                return false;
            } else if (!Intrinsics.areEqual(this.installer, report.installer)) {
                return false;
            } else if (this.debuggable != report.debuggable) {
                return false;
            } else if (!Intrinsics.areEqual(this.apkPath, report.apkPath)) {
                return false;
            } else if (!Intrinsics.areEqual(this.apkSize, report.apkSize)) {
                return false;
            } else {
                // The last comparison's result is returned directly, so two reports are equal only
                // after all seven fields match.
                return Intrinsics.areEqual(this.apkSha256, report.apkSha256);
            }
        }
    }

    public final int hashCode() {
        // signatureSha256 is dereferenced without a null check, so it must be non-null for hashing
        // even though the constructor accepts null.
        int result = this.signatureSha256.hashCode() * 31;
        result = (result + (this.signatureMatches == null ? 0 : this.signatureMatches.hashCode())) * 31;
        result = (result + (this.installer == null ? 0 : this.installer.hashCode())) * 31;
        result = (result + (this.debuggable ? 1 : 0)) * 31;
        result = (result + (this.apkPath == null ? 0 : this.apkPath.hashCode())) * 31;
        result = (result + (this.apkSize == null ? 0 : this.apkSize.hashCode())) * 31;
        return result + (this.apkSha256 != null ? this.apkSha256.hashCode() : 0);
    }

    public final String toString() {
        return "AppIntegrityReport(signatureSha256=" + this.signatureSha256 + ", signatureMatches=" + this.signatureMatches + ", installer=" + this.installer + ", debuggable=" + this.debuggable + ", apkPath=" + this.apkPath + ", apkSize=" + this.apkSize + ", apkSha256=" + this.apkSha256 + ")";
    }
}
