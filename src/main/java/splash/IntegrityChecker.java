/*
 * Builds an app integrity report, and also collects values from a flow. The report holds the
 * SHA-256 of each signing certificate and whether one matches a built-in expected digest. It also
 * holds the installer package, the debuggable flag, and the APK's path, size and SHA-256. The APK
 * hash is kept in a static cache keyed by the APK path, so repeated reports for the same install
 * skip reading the file again. As a flow collector, the instance's mode decides what happens to
 * each emitted Boolean.
 */
package splash;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.text.HexExtensionsKt;
import kotlin.text.HexFormat;
import kotlin.text.StringsKt;

import platform.PackageUtils;

import kotlinx.coroutines.flow.FlowCollector;

import app.security.GateRunnable;
import app.security.GateUpdate;
import app.security.SecurityGate;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import ir.ralsato.app.MainActivity;
import ir.ralsato.app.security.AppIntegrityReport;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class IntegrityChecker implements FlowCollector {
    /**
     * Zero makes emit start location tracking on a true value. Any other value makes emit forward
     * non-null values to the activity's security gate.
     */
    public final int mode;
    public final MainActivity activity;

    /**
     * Pair of APK source path and its lowercase hex SHA-256. It is replaced as a whole pair, and
     * volatile makes the newest pair visible to other threads.
     */
    public static volatile Pair apkHashCache;

    public IntegrityChecker(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Assembles the report in a fixed order: signer hashes first, then the expected-signer match,
     * installer, debuggable flag, APK size and APK hash. Failures in reading the signers or the
     * APK only blank those fields; the report is still returned.
     */
    public AppIntegrityReport buildIntegrityReport() {
        List emptyList = CollectionsKt.emptyList();
        String sourceDir;
        String apkSha256 = null;

        List signingCertSha256;

        PackageManager pm = this.activity.getPackageManager();
        String pkg = this.activity.getPackageName();

        try {
            Intrinsics.checkNotNull(pm);
            Intrinsics.checkNotNull(pkg);
            // Any exception from reading package info, such as a missing package, ends in the
            // catch below, and the report then carries an empty signer list.
            signingCertSha256 = mapSigners(pm, pkg);
        } catch (Exception ignored) {
            // Signatures that cannot be read count as none
            signingCertSha256 = emptyList;
        }

        // Colons and surrounding spaces are removed and the text is lowercased, so the constant
        // has the same form as the lowercase hex digests that mapSigners produces.
        String expectedSha256 = StringsKt.trim(
                StringsKt.replace("16c6539999457c1911fe10219b5b19aa40d6b6daa59057c6d4a1963aab18db12", ":", "", false)
        ).toString().toLowerCase(Locale.ROOT);

        sourceDir = this.activity.getApplicationInfo().sourceDir;

        Boolean signedByKnownReleaseCert;
        // An empty expected digest yields null, meaning not checked, which differs from false,
        // meaning checked with no match.
        if (expectedSha256.length() == 0) {
            signedByKnownReleaseCert = null;
        } else {
            signedByKnownReleaseCert = false;
            String signerSha256;
            // The first signer whose digest equals the expected one gives true. An empty signer
            // list leaves the value false.
            Iterator iterator = signingCertSha256.iterator();
            while (iterator.hasNext()) {
                signerSha256 = (String) iterator.next();
                if (Intrinsics.areEqual(signerSha256, expectedSha256)) {
                    signedByKnownReleaseCert = true;
                    break;
                }
            }
        }

        Intrinsics.checkNotNull(pm);
        Intrinsics.checkNotNull(pkg);
        String installer = PackageUtils.getInstallerPackageName(pm, pkg);
        boolean debuggable = (this.activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Long apkSize = null;
        // The size stays null when there is no source path or the file does not exist at that
        // path.
        if (sourceDir != null) {
            File apk = new File(sourceDir);
            File existing = apk.exists() ? apk : null;
            if (existing != null) {
                apkSize = Long.valueOf(existing.length());
            }
        }

        if (sourceDir != null) {
            // The APK hash is cached per source path
            Pair cached = IntegrityChecker.apkHashCache;
            // A cached hash is reused only for the same path. Another path, for example after an
            // update moved the APK, forces a fresh read.
            if (cached != null && Intrinsics.areEqual(cached.getFirst(), sourceDir)) {
                apkSha256 = (String) cached.getSecond();
            } else {
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    File apkFile = new File(sourceDir);
                    io.sentry.instrumentation.file.d input = PackageUtils.wrapInputStream(new FileInputStream(apkFile), apkFile);
                    try {
                        // The file is read in 64 KiB chunks. A read result of 0 or less, including
                        // -1 at end of stream, ends the loop.
                        byte[] buffer = new byte[65536];
                        while (true) {
                            int read = input.read(buffer);
                            if (read <= 0) {
                                break;
                            }
                            digest.update(buffer, 0, read);
                        }
                    } catch (Throwable t) {
                        // The stream is closed before the failure is rethrown, so the outer catch
                        // still sees the original exception and the hash stays null.
                        kotlin.io.CloseableKt.closeFinally(input, t);
                        throw t;
                    }
                    kotlin.io.CloseableKt.closeFinally(input, null);
                    byte[] hashBytes = digest.digest();
                    String hash = HexExtensionsKt.toHexString(hashBytes, HexFormat.Companion.getDefault());
                    // Only a completed hash is cached; a failure keeps the old entry and leaves
                    // apkSha256 null.
                    IntegrityChecker.apkHashCache = new Pair(sourceDir, hash);
                    apkSha256 = hash;
                } catch (Exception e) {
                    // An unreadable APK leaves the hash unknown
                }
            }
        }

        return new AppIntegrityReport(signingCertSha256, signedByKnownReleaseCert, installer, debuggable, sourceDir, apkSize, apkSha256);
    }

    /**
     * Returns one lowercase hex SHA-256 per signing certificate, in the order the platform lists
     * them. API 28 and later use the APK content signers from signingInfo; older releases use the
     * legacy signatures array. A null array gives an empty list, while exceptions from the package
     * lookup propagate to the caller.
     */
    private List<String> mapSigners(PackageManager packageManager, String packageName) throws Exception {
        Iterable signatures;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            SigningInfo signingInfo = PackageUtils.getPackageInfo(packageManager, packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
            Signature[] apkContentsSigners;
            if (signingInfo != null && (apkContentsSigners = signingInfo.getApkContentsSigners()) != null) {
                signatures = ArraysKt.asIterable(apkContentsSigners);
            } else {
                signatures = null;
            }
            if (signatures == null) {
                signatures = CollectionsKt.emptyList();
            }
        } else {
            Signature[] packageSignatures = PackageUtils.getPackageInfo(packageManager, packageName, PackageManager.GET_SIGNATURES).signatures;
            if (packageSignatures != null) {
                signatures = ArraysKt.asIterable(packageSignatures);
            } else {
                signatures = null;
            }
            if (signatures == null) {
                signatures = CollectionsKt.emptyList();
            }
        }

        // The initial capacity is the number of signatures when it is known, or 10 otherwise.
        ArrayList<String> signerHashes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(signatures, 10));
        Iterator iterator = signatures.iterator();
        while (iterator.hasNext()) {
            byte[] cert = ((Signature) iterator.next()).toByteArray();
            Intrinsics.checkNotNullExpressionValue(cert, "toByteArray(...)");
            // Each certificate's encoded bytes are hashed with a new digest instance, so no digest
            // state carries over between certificates.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(cert);
            Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
            signerHashes.add(HexExtensionsKt.toHexString(digest, HexFormat.Companion.getDefault()));
        }
        return signerHashes;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        int mode = this.mode;
        MainActivity mainActivity = this.activity;
        if (mode != 0) {
            Boolean value = (Boolean) obj;
            if (value != null) {
                SecurityGate securityGate = mainActivity.securityGate;
                if (securityGate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("securityGate");
                    throw null;
                }
                GateUpdate update = new GateUpdate(securityGate, value.booleanValue(), 0);
                securityGate.handler.post(new GateRunnable(securityGate, update));
            }
            return Unit.INSTANCE;
        }
        if (((Boolean) obj).booleanValue()) {
            mainActivity.startLocationTracking();

        }
        return Unit.INSTANCE;
    }
}
