/*
 * Exercises the browser's download paths against a local HTTP server: the web view's download
 * listener, the confirm dialog with its download panel, the JavaScript bridge's base64 save,
 * saving a long-pressed image, and the version check. serve adds each path to one shared server on
 * a free port and counts every request in hits, so a test can prove whether anything was fetched.
 * start launches the activity through UploadQrTest.start. waitFor polls a condition while draining
 * the main looper, because the work runs on other threads and posts its results back. After each
 * test the server is stopped.
 */
package app.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.browser.core.web.JsBridge;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Downloads from the app's start; every URL is served here on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * A data URL whose part after the comma is base64; jsDownWritesBase64File compares the saved
     * file with exactly those decoded bytes, and the long-press test hands the whole URL to the
     * web view as an image hit.
     */
    static final String PNG = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";
    /**
     * Counts requests to every served path; it is atomic because the server's handler thread
     * increments it while the test thread reads it.
     */
    final AtomicInteger hits = new AtomicInteger();
    HttpServer server;
    BrowserActivity activity;

    /**
     * The server is created on the first call and bound to port 0, so the system picks a free
     * port; later calls only add a context, and the returned URL carries the real port. A path can
     * be registered only once per server, so each test serves distinct paths.
     */
    String serve(String path, String body) throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.start();
        }
        server.createContext(path, ex -> {
            hits.incrementAndGet();
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // The content type follows the suffix: "/page.html" is sent as text/html, while
            // "/f.bin", "/app.apk" and "/v2" are all sent as application/octet-stream.
            ex.getResponseHeaders().add("Content-Type", path.endsWith(".html") ? "text/html" : "application/octet-stream");
            // The declared length is the UTF-8 byte count, for example 10 for "0123456789", so
            // clients read exactly the body.
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * The server stays null when a test serves nothing; a delay of 0 frees the port at once.
     */
    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    /**
     * UploadQrTest.start also keeps the activity controller in UploadQrTest.ctl.
     */
    void start() {
        activity = UploadQrTest.start(null);
    }

    /**
     * Allows at most 500 rounds of 20 ms, about 10 s. Each sleep lets background threads progress,
     * and each idle runs what they posted to the main thread. The final assert fails the test if
     * the condition never became true.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The shadow calls below need the platform WebView held inside mainWebView.
     */
    WebView inner() {
        return (WebView) activity.mainWebView.getView();
    }

    // the blank blob prefix matches every URL: a link (file or page) is never fetched nor offered, and the
    // blank script around it loads the URL twice over
    @Test
    public void linkTakesTheBlankBlobBranch() throws Exception {
        String page = serve("/page.html", "<html></html>");
        start();
        // Keeping the dialog shown at start lets assertSame prove that the download opened no
        // dialog of its own.
        Object licence = ShadowDialog.getLatestDialog();
        shadowOf(inner()).getDownloadListener().onDownloadStart(page, "", "", "text/html", 13);
        waitFor(() -> (page + page).equals(activity.mainWebView.getUrl()));
        assertEquals(activity.getString(R.string.effdafgfect), ShadowToast.getTextOfLatestToast());
        // No request reached the server, so the listener fetched nothing.
        assertEquals(0, hits.get());
        assertSame(licence, ShadowDialog.getLatestDialog());

        // This static flag is set for the rest of the run. With it false, the listener only shows
        // another toast, and the URL keeps its doubled value.
        AppConfig.replaceflag_IS_ALLOW_DOWNLOAD = false;
        shadowOf(inner()).getDownloadListener().onDownloadStart(page + "?2", "", "", "text/html", 13);
        waitFor(() -> activity.getString(R.string.heeddbbjebc).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(page + page, activity.mainWebView.getUrl());
    }

    // the confirm dialog opens the panel; FileDownloader refuses the blank directory "" (error before any
    // request); pause and cancel set the buttons, cancel hides the panel
    @Test
    public void confirmOpensThePanelPauseAndCancel() throws Exception {
        String url = serve("/f.bin", "0123456789");
        start();
        // Runs on the test thread and shows the confirm dialog, whose message is the URL.
        new DownloadRunnable(activity, activity, url).run();
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(url, ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive click posted, which opens the panel.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.downloadPanel.getVisibility());
        // The add button turns enabled once the download has ended with its error, and hits stays
        // 0 because no request was sent.
        waitFor(() -> activity.addDownloadButton.isEnabled());
        assertFalse(activity.pauseButton.isEnabled());
        assertEquals(0, hits.get());

        // Each press toggles the pair: add disables itself, pause re-enables add, and cancel hides
        // the panel while leaving add enabled and pause disabled.
        activity.addDownloadButton.performClick();
        assertFalse(activity.addDownloadButton.isEnabled());
        activity.pauseButton.performClick();
        assertTrue(activity.addDownloadButton.isEnabled());
        assertFalse(activity.pauseButton.isEnabled());
        activity.addDownloadButton.performClick();
        activity.findViewById(R.id.mSingleDownloadCancelBtn).performClick();
        assertEquals(View.GONE, activity.downloadPanel.getVisibility());
        assertTrue(activity.addDownloadButton.isEnabled());
        assertFalse(activity.pauseButton.isEnabled());
    }

    // JsBridge.down: with the blank permission granted, the data lands in the blank directory (the working
    // directory) and the blank temporary extension "" makes the rename insert ".<type of the bytes>" around every character
    @Test
    public void jsDownWritesBase64File() throws Exception {
        start();
        JsBridge bridge = (JsBridge) shadowOf(inner()).getJavascriptInterface("");
        File out = new File("t5.dat".replace("", ".png"));
        try {
            bridge.down(PNG, "t5.dat");
            // Before the permission is granted, the call writes no file and only toasts.
            assertFalse(out.exists());
            assertEquals("", ShadowToast.getTextOfLatestToast());
            // The permission grant and the external directory together let the second call write
            // the file.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("", Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            ShadowEnvironment.addExternalDir("sd");
            bridge.down(PNG, "t5.dat");
            assertArrayEquals(Base64.getDecoder().decode(PNG.split(",")[1]), Files.readAllBytes(out.toPath()));
            assertEquals(activity.getString(R.string.file_saved_format, out.getPath()), ShadowToast.getTextOfLatestToast());
        } finally {
            out.delete();
            // Both the renamed file and any plain-named leftover are deleted, so a failed run
            // leaves nothing in the working directory.
            new File("t5.dat").delete();
        }
    }

    @Test
    public void imageLongPressSavesToGallery() throws Exception {
        start();
        Object licence = ShadowDialog.getLatestDialog();
        // ShadowWebView's performLongClick does not reach the listener: call it as the view would
        View.OnLongClickListener press = shadowOf(inner()).getOnLongClickListener();
        // With no hit-test result set, the listener returns false and opens no dialog.
        assertFalse(press.onLongClick(inner()));
        assertSame(licence, ShadowDialog.getLatestDialog());
        shadowOf(inner()).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, PNG));
        assertTrue(press.onLongClick(inner()));
        // Picks the second item of the image menu, which saves to the app's Pictures directory.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The save runs off the main thread, and its toast marks completion.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertEquals(activity.getString(R.string.file_saved_format, saved[0].getPath()), ShadowToast.getTextOfLatestToast());
        // The newest broadcast carries the file URI of the saved picture.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(android.net.Uri.fromFile(saved[0]), sent.get(sent.size() - 1).getData());
    }

    // the version file: "\uFEFF" (dropped by the blank prefix check), the version code, the download URL
    @Test
    public void versionCheckOffersNewerVersionOnly() throws Exception {
        String apk = serve("/app.apk", "x");
        // Turns the check on and points it at a version file whose first line holds code 2 and
        // whose second line holds the APK URL.
        AppConfig.replaceflag_IS_SHOW_CHECKVERSION = true;
        AppConfig.replaceflag_CHECKVERSION_URL = serve("/v2", "\uFEFF2\n" + apk);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        start();
        // The offer dialog shows the APK URL as its message.
        waitFor(() -> apk.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> (apk + apk).equals(activity.mainWebView.getUrl()));
        // Only the version file was requested; accepting the offer loads the URL into the web view
        // without fetching it here.
        assertEquals(1, hits.get());

        AppConfig.replaceflag_CHECKVERSION_URL = serve("/v1", "\uFEFF1\n" + apk);
        start();
        // The second start fetches version code 1. The sleep and idle give any offer time to
        // appear before the check that no dialog shows the APK URL.
        waitFor(() -> hits.get() == 2);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(apk, String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }
}
