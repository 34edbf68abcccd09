/*
 * Checks how a started BrowserActivity handles the page file chooser, QR scanning through the
 * camera activity, and VIEW intents. start builds the activity from the given intent, or from the
 * launcher intent when given null, and advances the main looper 4 s so the welcome runs; it keeps
 * the controller in ctl, so tests can destroy the activity or send it new intents, and
 * DownloadTest reuses it. choose clicks an item of the upload dialog and answers the activity it
 * started. confirmQr taps the QR icon and confirms its dialog.
 */
package app.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import webshell.app.browser.camera.activity.CameraActivity;

@RunWith(RobolectricTestRunner.class)
public class UploadQrTest {
    /**
     * Holds the controller of the activity that start built most recently; each call replaces it.
     */
    static ActivityController<BrowserActivity> ctl;

    /** The app's start (launcher intent when i is null) and its welcome. */
    public static BrowserActivity start(Intent i) {
        if (i == null) i = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("app.browser");
        BrowserActivity a = (ctl = Robolectric.buildActivity(BrowserActivity.class, i)).setup().get();
        // Four seconds of looper time let the welcome's delayed steps run before the test
        // continues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return a;
    }

    // picks an item of the upload choice dialog; answers the activity it started (the last one) with data
    static void choose(BrowserActivity a, int which, Intent data) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        // With null data no result is delivered; otherwise the started intent is answered with
        // RESULT_OK and that data.
        if (data != null) shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, data);
    }

    @Test
    public void pageFileChooserGetsPickedFileOrPhotoAndCancelReleases() {
        BrowserActivity a = start(null);
        android.webkit.WebView wv = (android.webkit.WebView) a.mainWebView.getView();
        Uri picked = Uri.parse("content://media/external/images/1");
        // Starts at 0 rather than null, so a later null proves the callback really ran with null.
        Object[] got = {0};
        shadowOf(wv).getWebChromeClient().onShowFileChooser(wv, v -> got[0] = v, null);
        // Item 1 returns the picked content URI, which reaches the page as a one-element array.
        choose(a, 1, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, (Uri[]) got[0]);
        shadowOf(wv).getWebChromeClient().onShowFileChooser(wv, v -> got[0] = v, null);
        // Item 0 with an empty result yields a photo URI under the app's file provider, named by
        // its last path segment.
        choose(a, 0, new Intent());
        Uri photo = ((Uri[]) got[0])[0];
        assertEquals("content://app.browser/files/" + photo.getLastPathSegment(), photo.toString());
        // The legacy chooser path: item 2 sends null to the callback and clears uploadCallback.
        a.webHelper.mWebChromeClient.openFileChooser(v -> got[0] = v, "", "");
        choose(a, 2, null);
        assertNull(got[0]);
        assertNull(a.uploadCallback);
    }

    static void confirmQr(BrowserActivity a) {
        a.findViewById(R.id.QR_code_icon).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void qrCodeInPreviewLoadsItsUrl() throws Exception {
        BrowserActivity a = start(null);
        confirmQr(a); // without the camera permission: its request and no camera
        // The first started intent is the permission request, which has no component, and no
        // camera activity follows it.
        assertNull(shadowOf(a).getNextStartedActivity().getComponent());
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(a.getApplication()).grantPermissions("");
        confirmQr(a);
        // The camera activity is built from the intent the second confirmation started.
        CameraActivity c = Robolectric.buildActivity(CameraActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        String url = "http://127.0.0.1:8080/qr?x=1", home = a.mainWebView.getUrl();
        byte[] nv21 = new byte[640 * 480 * 3 / 2]; // the shadow camera's preview size
        // A luminance of -1 (0xFF) is white everywhere, so the frame holds no code, and the
        // activity neither finishes nor changes the page.
        java.util.Arrays.fill(nv21, (byte) -1);
        c.onPreviewFrame(nv21, null);
        assertFalse(c.isFinishing());
        assertEquals(home, a.mainWebView.getUrl());
        BitMatrix m = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 400, 400);
        for (int y = 0; y < 400; y++)
            for (int x = 0; x < 400; x++)
                if (m.get(x, y)) nv21[(y + 40) * 640 + x + 120] = 0;
        c.onPreviewFrame(nv21, null);
        assertTrue(c.isFinishing());
        assertEquals(url, a.mainWebView.getUrl());
        // Destroying the activity must unregister it from the default EventBus.
        ctl.destroy();
        assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(a));
    }

    @Implements(Camera.class)
    public static class NoCamera {
        @Implementation
        protected static Camera open() { throw new RuntimeException(); }
    }

    @Test
    @Config(shadows = NoCamera.class)
    public void qrWithoutCameraShowsToast() {
        BrowserActivity a = start(null);
        shadowOf(a.getApplication()).grantPermissions("");
        confirmQr(a);
        assertNull(shadowOf(a).getNextStartedActivity());
        // Opening the camera failed, so no activity starts and a toast appears instead.
        assertEquals(a.getString(R.string.ehdhicaiedd), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewIntentUrlLoadedAtStartAndOnNewIntent() {
        BrowserActivity a = start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8080/a")));
        assertEquals("http://127.0.0.1:8080/a", a.mainWebView.getUrl());
        // A second VIEW intent sent to the running activity loads its URL in place of the first.
        ctl.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8080/b")));
        assertEquals("http://127.0.0.1:8080/b", a.mainWebView.getUrl());
    }
}
