/*
 * Connects WebView page events to the app: console messages are logged with a level icon,
 * permission requests are granted only to one fixed HTTPS origin, and file requests go through the
 * shared FileChooserHandler. A file request cancels the callbacks that handler still holds and
 * stores the new one. It then takes one of three paths: camera (after a permission prompt if
 * needed), a generic picker when any accepted type is not an image, or a chooser offering camera
 * and gallery.
 */
package app.webview;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.ConsoleMessage.MessageLevel;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import B.g;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import io.sentry.android.core.t_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WebChromeHandler extends WebChromeClient {

    public final FileChooserHandler fileChooser;

    public WebChromeHandler(FileChooserHandler fileChooser) {
        this.fileChooser = fileChooser;
    }

    // --- КОНСОЛЬ (Эмодзи + Уровни) ---
    @Override
    public boolean onConsoleMessage(@Nullable ConsoleMessage consoleMessage) {
        // A null message logs nothing, yet true is still returned.
        if (consoleMessage != null) {
            String icon = "📝";
            MessageLevel level = consoleMessage.messageLevel();
            if (level != null) {
                // Icon and logger come from separate switches: TIP gets a light-bulb icon but,
                // with no case below, is logged through Log.i like LOG.
                icon = switch (level) {
                    case ERROR -> "❌";
                    case WARNING -> "⚠️";
                    case TIP -> "💡";
                    case DEBUG -> "🐛";
                    default -> "📝";
                };
            }
            String formattedMsg = icon + " [" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + "] " + consoleMessage.message();
            MessageLevel messageLevel = consoleMessage.messageLevel();
            if (messageLevel != null) {
                // ERROR goes to t_2.c and WARNING to t_2.u, with the same tag and text.
                switch (messageLevel) {
                    case DEBUG -> Log.d("WebView_Console", formattedMsg);
                    case ERROR -> t_2.c("WebView_Console", formattedMsg);
                    case WARNING -> t_2.u("WebView_Console", formattedMsg);
                    default -> Log.i("WebView_Console", formattedMsg);
                }
            } else {
                Log.i("WebView_Console", formattedMsg);
            }
        }
        return true;
    }

    // --- РАЗРЕШЕНИЯ ---
    // Only the app's own page (https://app.shop.example) gets what it asks for; other origins are denied.
    @Override
    public void onPermissionRequest(@NonNull PermissionRequest request) {
        Uri origin = request.getOrigin();
        if (origin != null && "https".equals(origin.getScheme()) && "app.shop.example".equals(origin.getHost())
                && origin.getPort() == -1) {
            // Every requested resource is granted, not a subset.
            request.grant(request.getResources());
        } else {
            request.deny();
        }
    }

    // --- ЗАГРУЗКА ФАЙЛОВ / КАМЕРА ---
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // An earlier request is wound down first: a waiting filePathCallback gets null, which
        // WebView treats as a cancel, and pendingCallback gets null. Each field is then cleared so
        // neither fires twice.
        fileChooser.clearCameraFile();

        ValueCallback<Uri[]> valueCallback = fileChooser.filePathCallback;
        if (valueCallback != null) {
            valueCallback.onReceiveValue(null);
        }
        fileChooser.filePathCallback = null;

        ResultCallback pendingCallback = fileChooser.pendingCallback;
        if (pendingCallback != null) {
            pendingCallback.invoke(null);
        }
        fileChooser.pendingCallback = null;

        // Stored before any branch, including the one that only prompts for permission.
        fileChooser.filePathCallback = filePathCallback;
        boolean isCapture = (fileChooserParams != null) && fileChooserParams.isCaptureEnabled();

        if (isCapture) {
            // Without CAMERA permission only the prompt is launched; launchCamera is not called on
            // this path.
            if (g.b(fileChooser.activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                fileChooser.permissionLauncher.launch(Manifest.permission.CAMERA);
            } else {
                fileChooser.launchCamera();
            }
        } else {
            List acceptTypes = new ArrayList();
            // Null params or null accept types give an empty list, which leads to the image
            // chooser.
            String[] accepted = fileChooserParams != null ? fileChooserParams.getAcceptTypes() : null;
            if (accepted != null) {
                int length = accepted.length;
                for (int i = 0; i < length; i++) {
                    String mime = accepted[i];
                    // Blank accept types are skipped
                    if (!StringsKt.isBlank(mime)) {
                        acceptTypes.add(mime);
                    }
                }
            } else {
                acceptTypes = EmptyList.INSTANCE;
            }

            Iterator it = acceptTypes.iterator();
            boolean hasNonImage = false;
            while (it.hasNext()) {
                String type = (String) it.next();
                // Если в списке захотели что-то не картинку (например zip, audio, pdf) -> системный пикер
                if (!StringsKt.startsWith(type, "image/", false) && !type.equals("image/*") && !type.equals("*")) {
                    hasNonImage = true;
                    break;
                }
            }

            if (hasNonImage) {
                fileChooser.pickLauncher.launch("*/*");
                return true;
            }

            Uri cameraUri = fileChooser.createCameraUri();
            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            fileChooser.grantCameraUriPermissions(cameraIntent, cameraUri);

            Intent galleryIntent = new Intent("android.intent.action.GET_CONTENT");
            galleryIntent.setType("image/*");
            galleryIntent.addCategory("android.intent.category.OPENABLE");

            // Wrapping the gallery intent in a chooser, with the camera intent as an initial
            // intent, puts both in one list.
            Intent chooser = Intent.createChooser(galleryIntent, null);
            chooser.putExtra("android.intent.extra.INITIAL_INTENTS", new Intent[]{cameraIntent});

            try {
                fileChooser.captureLauncher.launch(chooser);
            } catch (ActivityNotFoundException e) {
                fileChooser.clearCameraFile();
                fileChooser.pickLauncher.launch("image/*");
            }
        }
        // True tells WebView the callback will be answered later, not cancelled now.
        return true;
    }
}
