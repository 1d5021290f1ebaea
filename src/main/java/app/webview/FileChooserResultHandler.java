package app.webview;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * callbackType 0 takes the permission result, 1 the camera result, and any other value a picked
 * Uri.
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
        Uri[] uriArr = null;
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
                // Only result code -1 yields files. Any other code delivers null.
                if (result.resultCode == -1) {
                    File file;
                    // The camera photo wins when it exists and is non-empty. Otherwise the
                    // intent's data is used, and the unused photo is deleted either way.
                    if (captureHandler.cameraUri != null && (file = captureHandler.cameraFile) != null
                            && file.exists() && file.length() > 0) {
                        final Uri[] cameraUris = new Uri[1];
                        Uri uri = captureHandler.cameraUri;
                        cameraUris[0] = uri;
                        uriArr = cameraUris;
                    } else {
                        Intent intent = result.data;
                        if ((intent != null ? intent.getData() : null) != null) {
                            captureHandler.clearCameraFile();
                            Uri data = intent.getData();
                            uriArr = new Uri[]{data};
                        }
                    }
                }
                captureHandler.deliverResult(uriArr);
                break;
            default:
                final Uri uri2 = (Uri) obj;
                final FileChooserHandler pickHandler = this.controller;
                // A null Uri becomes a null array, not an empty one.
                uriArr = uri2 != null ? new Uri[]{uri2} : null;
                pickHandler.deliverResult(uriArr);
                break;
        }
    }
}
