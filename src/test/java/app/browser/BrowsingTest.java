/*
 * Robolectric tests of browsing in BrowserActivity: the search bar, bottom-bar buttons, back key,
 * exit dialog, pull to refresh, page-load progress and retry, the page's JavaScript dialogs and
 * permission prompts, full-screen video, and the no-copy option. Pages are not fetched; helpers
 * give the fallback system WebView a two-entry history, send key and touch events, and click
 * buttons in the latest dialog. BrowserApp.isInitialized is static, so it is cleared after each
 * test.
 */
package app.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.*;
import android.widget.ImageButton;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {
    /**
     * history pushes P1 then P2, so P2 is the current page and P1 the one before it.
     */
    static final String P1 = "http://127.0.0.1:8080/1", P2 = "http://127.0.0.1:8080/2";

    @After
    public void leaveFullScreen() {
        BrowserApp.isInitialized = false; // static: onHideCustomView leaves it set
    }

    static BrowserActivity start() {
        return UploadQrTest.start(null);
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // the X5 view falls back to the system WebView: the page's history and clients are on its shadow
    static WebView history(BrowserActivity a) {
        // After these pushes, back leads to P1, and forward has nothing until back is used.
        WebView view = (WebView) a.mainWebView.getView();
        shadowOf(view).pushEntryToHistory(P1);
        shadowOf(view).pushEntryToHistory(P2);
        return view;
    }

    static void pressBack(BrowserActivity a) {
        // Both halves of the key press are sent, as a real back press delivers both to the
        // activity.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    // a finger on the middle of the view, where the word laid over the icon sits
    static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre of the view in window coordinates: a 100x50 view at (20, 600) is hit at (70,
        // 625).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        // Touches go through the root view, so whatever lies on top at that point receives them.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the button with this view id in the latest dialog and returns that dialog for further
     * checks.
     */
    static Dialog answer(int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(button).performClick();
        return d;
    }

    @Test
    public void searchBarEnterLoadsFormattedUrl() {
        BrowserActivity a = start();
        a.searchEdit.setText(P1);
        // Releasing Enter alone doesn't load the typed text: the page stays at homeUrl.
        a.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(a.homeUrl, a.mainWebView.getUrl());
        a.searchEdit.setText(P1); // the release moved the focus on: the bar shows the page title
        // The Enter press, ACTION_DOWN, is what loads the text in the bar.
        a.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(P1, a.mainWebView.getUrl()); // with the blank prefixes formatUrl keeps a URL as typed
    }

    @Test
    public void bottomBarMovesInHistoryGoesHomeAndExits() {
        BrowserActivity a = start();
        history(a);
        ImageButton back = a.findViewById(R.id.btnBack1), forward = a.findViewById(R.id.btnForward1);
        // Back moves to P1; the back button dims to alpha 120 with no earlier entry, and forward
        // is at full 255.
        back.performClick();
        assertEquals(P1, a.mainWebView.getUrl());
        assertEquals(120, back.getImageAlpha());
        assertEquals(255, forward.getImageAlpha());
        forward.performClick();
        assertEquals(P2, a.mainWebView.getUrl());
        // The home button is reached by a touch at its centre, not by performClick.
        tap(a.findViewById(R.id.btnHome1));
        assertEquals(a.homeUrl, a.mainWebView.getUrl());
        // the outside browser's intent has a blank action and category: nothing resolves it
        a.findViewById(R.id.btnMore).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.btnExit1).performClick();
        // The exit button opens the app's ClickableDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ClickableDialog);
    }

    @Test
    public void backKeyGoesBackThenAsksToExit() {
        BrowserActivity a = start();
        history(a);
        // The dialog present before the key, used to prove that the first press opens none.
        Dialog before = ShadowDialog.getLatestDialog();
        pressBack(a);
        assertEquals(P1, a.mainWebView.getUrl());
        assertSame(before, ShadowDialog.getLatestDialog());
        // With no page left behind, the second press asks to exit.
        pressBack(a);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ClickableDialog);
        // Cancel closes the dialog and leaves the activity running.
        assertFalse(answer(R.id.dialog_negative_button).isShowing());
        assertFalse(a.isFinishing());
        pressBack(a);
        // A third press asks again, and confirm finishes the activity.
        answer(R.id.dialog_positive_button);
        assertTrue(a.isFinishing());
    }

    @Test
    public void exitDialogShowsTheAdAndConfirmFinishes() {
        // Ads are on and the app's own start runs, so the exit dialog has a cached ad to show.
        AppConfig.replaceflag_IS_SHOW_AD = true;
        app.ads.ui.CommonUtils.initApp(RuntimeEnvironment.getApplication()); // the app's start with ads on
        BrowserActivity a = start();
        a.findViewById(R.id.btnExit1).performClick();
        ViewGroup frame = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ad_frame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(1, frame.getChildCount());
        answer(R.id.dialog_positive_button);
        assertTrue(a.isFinishing());
    }

    @Test
    public void pullToRefreshLoadsAgain() {
        AppConfig.replaceflag_IS_WEB_DOWNPULL = true;
        BrowserActivity a = WelcomeTest.launch(); // the welcome still shows: no page yet, no URL
        PtrFrameLayout frame = a.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        frame.setDurationToCloseHeader(0); // a scroll animation would never end on the paused clock
        // autoRefresh(true, 0) starts a refresh at once without animating the header.
        frame.autoRefresh(true, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // With no URL yet, refreshing loads the home page.
        assertEquals(a.homeUrl, a.mainWebView.getUrl());
        // After four seconds, mainWebView refers to the view with id webview2.
        idle(4);
        assertEquals(R.id.webview2, a.mainWebView.getId());
        history(a);
        frame.autoRefresh(true, 0);
        idle(2);
        // the blank suffix of the home check matches every URL: the home page is loaded, never reload()
        assertEquals(a.homeUrl, a.mainWebView.getUrl());
        // The refresh ends on its own, so the header is closed.
        assertFalse(frame.isRefreshing());
    }

    @Test
    public void pageLoadShowsProgressAndRetriesAtMostMaxRetryTimes() {
        BrowserActivity a = start();
        WebView view = history(a);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // urlCanLoad is true for every URL (blank prefixes): links load in the view
        assertFalse(client.shouldOverrideUrlLoading(view, "tel:1"));
        assertNull(shadowOf(a).getNextStartedActivity());
        View progress = a.findViewById(R.id.progressBar1);
        // A progress report with no page started keeps the bar hidden.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 50);
        assertEquals(View.GONE, progress.getVisibility());
        // onPageStarted sets the loading flag and shows the bar; onPageFinished clears the flag
        // and updates the navigation buttons.
        client.onPageStarted(view, P2, null);
        assertTrue(a.isPageLoading);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(view, P2);
        assertFalse(a.isPageLoading);
        // Back is at full alpha 255, since P1 lies behind P2.
        assertEquals(255, ((ImageButton) a.findViewById(R.id.btnBack1)).getImageAlpha());
        // 11 s is more than the 10 s delay that onPageStarted queues.
        idle(11);
        assertEquals(P2, a.mainWebView.getUrl());
        // MAX_RETRY + 2 starts, each waited out: pendingCount stops at MAX_RETRY because
        // onPageStarted queues a check only while pendingCount is below it.
        for (int i = 0; i < BrowserActivity.MAX_RETRY + 2; i++) {
            client.onPageStarted(view, P2, null);
            idle(11);
        }
        assertEquals(BrowserActivity.MAX_RETRY, a.pendingCount);
        // The URL left is MAX_RETRY - 1 written as text, e.g. "2" if MAX_RETRY were 3.
        assertEquals(String.valueOf(BrowserActivity.MAX_RETRY - 1), a.mainWebView.getUrl());
    }

    @Test
    public void pageDialogsAndPermissionsAnswerThePage() {
        BrowserActivity a = start();
        WebView view = history(a);
        WebChromeClient client = shadowOf(view).getWebChromeClient();
        List<Object> answers = new ArrayList<>();
        // A JsResult with a null receiver; its shadow records the cancel checked below.
        JsResult confirm = new JsResult(null);
        // The receiver stores the alert's result when OK confirms it; that stored value is the
        // first entry of answers.
        assertTrue(client.onJsAlert(view, P2, "hello", new JsResult(r -> answers.add(r.getResult()))));
        Dialog d = answer(R.id.dialog_positive_button);
        assertEquals("hello", ((TextView) d.findViewById(R.id.dialog_message_text)).getText().toString());
        assertTrue(client.onJsConfirm(view, P2, "sure?", confirm));
        answer(R.id.dialog_negative_button);
        assertTrue(shadowOf(confirm).wasCancelled());

        client.onGeolocationPermissionsShowPrompt(P2, (origin, allow, retain) -> answers.add(origin + allow));
        d = answer(R.id.dialog_positive_button);
        // The prompt shows only the origin's host, and OK answers allow = true for the full origin
        // string.
        assertEquals("127.0.0.1", ((TextView) d.findViewById(R.id.dialog_message_text)).getText().toString());
        assertEquals(P2 + true, answers.get(answers.size() - 1));

        String[] asked = {PermissionRequest.RESOURCE_VIDEO_CAPTURE};
        // A video-capture request is granted with the very array it asked for, without any dialog.
        client.onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse(P2); }
            public String[] getResources() { return asked; }
            public void grant(String[] resources) { answers.add(resources); }
            public void deny() { }
        });
        assertSame(asked, answers.get(answers.size() - 1));
        // The alert's confirmed result, stored first, is true.
        assertEquals(true, answers.get(0));
    }

    @Test
    public void fullScreenVideoInAndOut() {
        BrowserActivity a = start();
        // The X5 chrome client that the helper installs is called directly, with a plain view as
        // the video and a callback that records the hide.
        com.tencent.smtt.sdk.WebChromeClient client = a.webHelper.mWebChromeClient;
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        View video = new View(a), bar = a.findViewById(R.id.topSearchBar);
        boolean[] hidden = {false};
        // Showing the video hides the search bar and the web view and puts the video straight on
        // the decor view.
        client.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, a.mainWebView.getVisibility());
        assertSame(decor, video.getParent());
        View turn = decor.getChildAt(decor.getChildCount() - 1); // the orientation button, in front
        // The button turns the screen to landscape and removes itself.
        turn.performClick();
        assertNull(turn.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        idle(2); // VerticalCheckTimer: the video is still full screen
        assertEquals(View.GONE, bar.getVisibility());
        // Hiding calls the callback, removes the video, shows the bar and web view again, and
        // returns to portrait.
        client.onHideCustomView();
        assertTrue(hidden[0]);
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, a.mainWebView.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
    }

    @Test
    public void noCopyConsumesLongPressAndClearsClipboard() {
        // Copying is forbidden before the activity starts.
        AppConfig.replaceflag_IS_CAN_COPY = false;
        BrowserActivity a = start();
        // WebView.performLongClick goes to the (absent) engine: call the listener the view holds
        View view = a.mainWebView.getView();
        // The listener returns true, consuming the long press.
        assertTrue(shadowOf(view).getOnLongClickListener().onLongClick(view));
        ClipboardManager clip = a.getSystemService(ClipboardManager.class);
        clip.setPrimaryClip(ClipData.newPlainText("page", "copied"));
        // Two seconds later, the clipboard item must have no text.
        idle(2);
        assertNull(clip.getPrimaryClip().getItemAt(0).getText());
    }
}
