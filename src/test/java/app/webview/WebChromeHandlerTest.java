/*
 * Exercises the activity's WebChromeClient directly. It covers three areas: console messages
 * mapped to log levels, page permission requests, and file choosing through a picker, a chooser or
 * the camera. Each test builds MainActivity fresh and drains the main looper. choose feeds a
 * hand-made FileChooserParams to onShowFileChooser together with pageCallback, and pageCallback
 * adds each Uri array the page receives to page, in order. answer and answerCameraPermission play
 * the system's side: they deliver a result for the last started activity or permission request,
 * then idle the looper so the client's callbacks run.
 */
package app.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.core.content.FileProvider;

import ir.ralsato.app.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebChromeHandlerTest {
    private MainActivity activity;
    /**
     * One entry per chooser completion; a null entry means the chooser ended without files.
     */
    private final List<Uri[]> page = new ArrayList<>();
    private final ValueCallback<Uri[]> pageCallback = page::add;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work the activity posted during setup before any test step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the mode, the accept types and the capture flag carry data; title, filename hint and
     * createIntent return null.
     */
    private void choose(boolean capture, String... types) {
        shadowOf(activity.myWebView).getWebChromeClient().onShowFileChooser(activity.myWebView, pageCallback,
                new WebChromeClient.FileChooserParams() {
                    public int getMode() { return MODE_OPEN; }
                    public String[] getAcceptTypes() { return types; }
                    public boolean isCaptureEnabled() { return capture; }
                    public CharSequence getTitle() { return null; }
                    public String getFilenameHint() { return null; }
                    public Intent createIntent() { return null; }
                });
    }

    private Intent answer(int resultCode, Intent data) {
        // Takes the next activity started for a result, so each call answers the oldest request
        // not yet answered.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
        return asked;
    }

    private void answerCameraPermission(boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The capture path asks for CAMERA alone.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        if (granted) {
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        // delivered as Android does, so the activity may ask again
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{granted ? 0 : -1});
        // The permissions dispatch prefix and the request code route the answer to the activity's
        // permission result handling; -1 is RESULT_OK.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, -1, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void consoleIsLoggedByLevelAndOnlyTheAppPageGetsPermissions() {
        WebChromeClient chrome = activity.webChromeClient;
        // ERROR, WARNING and LOG map to Log.ERROR, Log.WARN and Log.INFO, and the logged text ends
        // with [source:line] message.
        chrome.onConsoleMessage(new ConsoleMessage("boom", "app.js", 3, ConsoleMessage.MessageLevel.ERROR));
        chrome.onConsoleMessage(new ConsoleMessage("careful", "app.js", 4, ConsoleMessage.MessageLevel.WARNING));
        chrome.onConsoleMessage(new ConsoleMessage("hi", "app.js", 5, ConsoleMessage.MessageLevel.LOG));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WebView_Console");
        assertEquals(Log.ERROR, logs.get(0).type);
        assertTrue(logs.get(0).msg.endsWith("[app.js:3] boom"));
        assertEquals(Log.WARN, logs.get(1).type);
        assertEquals(Log.INFO, logs.get(2).type);

        String[][] granted = new String[1][];
        // An origin on the app's host asking for camera and microphone gets both resources granted
        // as asked.
        chrome.onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("https://app.shop.example"); }
            public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE}; }
            public void grant(String[] resources) { granted[0] = resources; }
            public void deny() { }
        });
        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE}, granted[0]);

        boolean[] denied = new boolean[1];
        // A foreign origin is denied, and granted still holds the two entries from before, so
        // grant was not called.
        chrome.onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("https://ads.example"); }
            public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { granted[0] = resources; }
            public void deny() { denied[0] = true; }
        });
        assertTrue(denied[0]);
        assertEquals(2, granted[0].length);
    }

    @Test
    public void pickedFilesReachThePage() {
        choose(false, "application/pdf", "image/*");
        Intent picker = answer(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs/1")));
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("*/*", picker.getType());
        assertEquals(Uri.parse("content://docs/1"), page.get(0)[0]);

        choose(false, "image/*", " ");
        Intent chooser = answer(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/2")));
        Intent gallery = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals("image/*", gallery.getType());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertArrayEquals(new Uri[]{Uri.parse("content://media/2")}, page.get(1));
    }

    @Test
    public void captureAsksCameraPermissionThenHandsThePhotoToThePage() throws Exception {
        choose(true, "image/*");
        // Refusing the camera permission completes the chooser with null, so the page is not left
        // waiting.
        answerCameraPermission(false);
        assertNull(page.get(0));

        // A second attempt, this time granted, starts the camera with an output Uri.
        choose(true, "image/*");
        answerCameraPermission(true);
        // Peeked, not taken, so answer below still finds this request.
        Intent camera = shadowOf(activity).peekNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("ir.ralsato.app.fileprovider", output.getAuthority());
        // The camera app writes the photo through the shared Uri.
        File photo = FileProvider.c(activity, output.getAuthority()).getFileForUri(output);
        // The photo file sits in the camera folder of the app's cache directory.
        assertEquals(new File(activity.getCacheDir(), "camera").getCanonicalFile(), photo.getParentFile());
        // A non-empty file is written before the result is delivered, as a camera app would do.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8});
        // The camera returns RESULT_OK with no data, and the page gets the output Uri the handler
        // created.
        answer(Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{output}, page.get(1));
    }
}
