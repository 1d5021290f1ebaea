/*
 * Routes the three activity-result callbacks of FileChooserHandler back to it, chosen by
 * callbackType. A permission grant starts the camera, a capture or chooser result yields at most
 * one URI, and a picked URI is wrapped in a one-element array. Every path ends in deliverResult
 * except a granted permission, which launches the camera instead.
 */
package app.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * callbackType 0 takes the permission result, 1 the camera-or-chooser result, and any other value
 * a picked Uri.
 */
public final class FileChooserResultHandler implements c.b_2 {
    public final int callbackType;
    public final FileChooserHandler controller;

    public FileChooserResultHandler(FileChooserHandler fileChooserHandler, int callbackType) {
        this.callbackType = callbackType;
        this.controller = fileChooserHandler;
    }

    @Override
    public final void e(Object obj) {
        Uri[] uris = null;
        switch (this.callbackType) {
            case 0:
                boolean granted = (Boolean) obj;
                final FileChooserHandler permissionHandler = this.controller;
                if (granted) {
                    permissionHandler.launchCamera();
                } else {
                    permissionHandler.deliverResult(null);
                }
                break;
            case 1:
                final c.ActivityResultData result = (c.ActivityResultData) obj;
                final FileChooserHandler captureHandler = this.controller;
                // Only RESULT_OK yields files. Any other code delivers null.
                if (result.resultCode == Activity.RESULT_OK) {
                    File file;
                    // A non-empty camera file takes priority; if it is empty or missing, the data
                    // URI of the returned intent is used instead.
                    if (captureHandler.cameraUri != null && (file = captureHandler.cameraFile) != null
                            && file.exists() && file.length() > 0) {
                        uris = new Uri[]{captureHandler.cameraUri};
                    } else {
                        Intent intent = result.data;
                        if ((intent != null ? intent.getData() : null) != null) {
                            // The unused camera file is deleted because the intent's URI is
                            // delivered in its place.
                            captureHandler.clearCameraFile();
                            uris = new Uri[]{intent.getData()};
                        }
                    }
                }
                // With neither a camera file nor intent data, uris stays null and deliverResult
                // deletes the photo file.
                captureHandler.deliverResult(uris);
                break;
            default:
                final Uri pickedUri = (Uri) obj;
                final FileChooserHandler pickHandler = this.controller;
                // A canceled pick arrives as null and is delivered as null, not as an empty array.
                uris = pickedUri != null ? new Uri[]{pickedUri} : null;
                pickHandler.deliverResult(uris);

                break;
        }
    }
}
