/*
 * Serves the WebView's file chooser for MainActivity, handling picker results and taking photos
 * into a cache file exposed through a FileProvider content URI. The constructor registers three
 * activity-result launchers, each paired with a FileChooserResultHandler that calls back into
 * launchCamera or deliverResult. The photo's file and URI are kept in fields between launch and
 * result. deliverResult either deletes that file for a null result or just forgets it, then
 * notifies and clears both callbacks.
 */
package app.webview;

import kotlin.jvm.internal.Intrinsics;

import activityresult.ResultContract;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateUtils;
import android.webkit.ValueCallback;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import ir.ralsato.app.MainActivity;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import app.compat.FileRoots;

public final class FileChooserHandler {
    public final MainActivity activity;

    // notified with the chosen files, cleared after each delivery
    public ResultCallback pendingCallback;

    // hands the chosen files to the WebView
    public ValueCallback<Uri[]> filePathCallback;

    // photo taken by the camera, deleted when it is not delivered
    public Uri cameraUri;
    public File cameraFile;

    // launchers for the picker, the camera and the camera permission
    public final c.ChooserLauncher pickLauncher;
    public final c.ChooserLauncher captureLauncher;
    public final c.ChooserLauncher permissionLauncher;


    public FileChooserHandler(MainActivity mainActivity) {
        this.activity = mainActivity;

        // Handler type 0 receives the permission result, 1 the capture result and 2 the picked
        // URI, so each contract must stay paired with its matching type.
        final ResultContract permissionContract = new ResultContract(3);
        this.permissionLauncher = mainActivity.registerForResult(
                new FileChooserResultHandler(this, 0), permissionContract
        );

        final ResultContract captureContract = new ResultContract(4);
        this.captureLauncher = mainActivity.registerForResult(
                new FileChooserResultHandler(this, 1), captureContract
        );

        final ResultContract pickContract = new ResultContract(1);
        this.pickLauncher = mainActivity.registerForResult(
                new FileChooserResultHandler(this, 2), pickContract
        );
    }


    public void launchCamera() {
        Uri photoUri = createCameraUri();
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        grantCameraUriPermissions(intent, photoUri);

        try {
            captureLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            // With no camera app, a Toast is shown and null is delivered, which releases the
            // pending callbacks and deletes the new photo file.
            Toast.makeText(activity, "دوربین در دسترس نیست", Toast.LENGTH_SHORT).show();
            deliverResult(null);
        }
    }

    public Uri createCameraUri() {
        MainActivity mainActivity = activity;
        File cacheDir = new File(mainActivity.getCacheDir(), "camera");
        if (cacheDir.isDirectory()) {
            // files older than a day or left empty are removed
            long cutoffMillis = System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS;
            File[] listFiles = cacheDir.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    boolean keep = file.getAbsolutePath().equals(null) || (file.length() != 0 && file.lastModified() >= cutoffMillis);
                    if (!keep) {
                        file.delete();
                    }
                }
            }
        }
        File photoFile = new File(mainActivity.getCacheDir(), "camera/" + UUID.randomUUID() + ".jpg");
        File parentFile = photoFile.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        // Looks up the FileProvider configuration for the authority packageName + ".fileprovider",
        // whose roots map names to directories.
        FileRoots fileRoots = FileProvider.c(mainActivity, mainActivity.getPackageName() + ".fileprovider");
        try {
            String canonicalPath = photoFile.getCanonicalPath();
            Map.Entry bestRoot = null;
            // the most specific configured root containing the file wins
            for (Map.Entry rootEntry : (Set<Map.Entry>) fileRoots.roots.entrySet()) {
                String rootPath = ((File) rootEntry.getValue()).getPath();
                if (FileRoots.isUnderRoot(canonicalPath, rootPath) && (bestRoot == null || rootPath.length() > ((File) bestRoot.getValue()).getPath().length())) {
                    bestRoot = rootEntry;
                }
            }
            if (bestRoot != null) {
                String rootPath = ((File) bestRoot.getValue()).getPath();
                // The root and its separator are stripped: root /x/cache with file
                // /x/cache/camera/a.jpg gives camera/a.jpg; a root already ending in / has only
                // its own length removed.
                String relativePath = rootPath.endsWith("/") ? canonicalPath.substring(rootPath.length()) : canonicalPath.substring(rootPath.length() + 1);
                // The path is the encoded root name followed by the relative path encoded with its
                // slashes kept, so a root named cam gives the authority followed by
                // /cam/camera/a.jpg.
                Uri photoUri = new Uri.Builder().scheme("content").authority(fileRoots.authority).encodedPath(Uri.encode((String) bestRoot.getKey()) + "/" + Uri.encode(relativePath, "/")).build();
                // The fields are set only once a URI exists, so a failed resolution leaves the
                // previous values untouched.
                this.cameraFile = photoFile;
                this.cameraUri = photoUri;
                return photoUri;
            }
            // Not caught by the IOException handler below, so it propagates unchanged to the
            // caller.
            throw new IllegalArgumentException(Intrinsics.stringPlus("Failed to find configured root that contains ", canonicalPath));
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + photoFile);
        }
    }

    public void grantCameraUriPermissions(Intent intent, Uri uri) {
        MainActivity mainActivity = activity;
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The camera app writes the photo to the "output" URI; putting the same URI in the clip
        // data lets the grant flags on the intent apply to it.
        intent.putExtra("output", uri);
        intent.setClipData(ClipData.newUri(mainActivity.getContentResolver(), "camera_capture", uri));
        List queryIntentActivities;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Both branches query with MATCH_DEFAULT_ONLY, typed on API 33 and up.
            queryIntentActivities = mainActivity.getPackageManager().queryIntentActivities(intent, CompatFlags.getResolveInfoFlags());
        } else {
            queryIntentActivities = mainActivity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        }
        Iterator it = queryIntentActivities.iterator();
        while (it.hasNext()) {
            // Every activity that can handle the intent is also granted access explicitly, with
            // the same read and write grant used for the intent flags.
            mainActivity.grantUriPermission(((ResolveInfo) it.next()).activityInfo.packageName, uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        }
    }

    public void deliverResult(Uri[] uriArr) {
        // Null means nothing was chosen, so the camera file is deleted; a real result keeps the
        // file and only drops the references, so a later clearCameraFile cannot delete a delivered
        // photo.
        if (uriArr == null) {
            clearCameraFile();
        } else {
            cameraFile = null;
            cameraUri = null;
        }
        ValueCallback<Uri[]> valueCallback = filePathCallback;
        if (valueCallback != null) {
            // Each callback is invoked at most once per delivery and then cleared, so a second
            // deliverResult reaches neither.
            valueCallback.onReceiveValue(uriArr);
        }
        filePathCallback = null;
        ResultCallback pendingCallback = this.pendingCallback;
        if (pendingCallback != null) {
            pendingCallback.invoke(uriArr);
        }
        this.pendingCallback = null;
    }

    public void clearCameraFile() {
        File file = cameraFile;
        if (file != null && file.exists()) {
            file.delete();
        }
        // The references are cleared even when the file is already gone.
        this.cameraFile = null;
        cameraUri = null;
    }

}
