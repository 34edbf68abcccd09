/*
 * Robolectric tests of the in-app ads with ads turned on. The exit dialog carries the cached
 * express ad, and its confirm finishes the activity. A configured span counts down on screen and
 * then opens the full-screen ad. Confirming the QR dialog also shows a full-screen ad. Before each
 * test, ads are switched on and AdManager is set up.
 */
package app.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.ads.ui.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void adsOn() {
        AppConfig.replaceflag_IS_SHOW_AD = true;
        AdManager.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Moves the paused main looper on by s seconds, running every task that falls due in that
     * time.
     */
    static void idle(int s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    // the full-screen ad: a plain Dialog over the activity
    static boolean fullAdShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The exact-class check excludes Dialog subclasses such as AlertDialog and ExitAdDialog,
        // leaving only plain Dialogs.
        return d.getClass() == Dialog.class && d.isShowing();
    }

    @Test
    public void exitWithCachedAdShowsAdDialog() {
        BrowserActivity a = UploadQrTest.start(null);
        // The exit button should open an ExitAdDialog; the cast fails if another dialog is latest.
        a.findViewById(R.id.btnExit1).performClick();
        ExitAdDialog d = (ExitAdDialog) ShadowDialog.getLatestDialog();
        ViewGroup frame = d.findViewById(R.id.dialog_ad_frame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(1, frame.getChildCount());
        d.findViewById(R.id.dialog_positive_button).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void timedAdCountsDownThenShowsFullAd() {
        // With the span set to 1, the countdown text shows whole seconds, which the asserts bound
        // to 51 through 59.
        AppConfig.replaceflag_POPVEDIOAD_SPAN = "1";
        BrowserActivity a = UploadQrTest.start(null);
        assertEquals(View.VISIBLE, a.adInfoText.getVisibility());
        int left = Integer.parseInt(a.adInfoText.getText().toString());
        assertTrue("" + left, left > 50 && left < 60);
        assertFalse(fullAdShown());
        // The looper moves on 57 s, and the full-screen ad must then be showing.
        idle(57);
        assertTrue(fullAdShown());
    }

    @Test
    public void qrDialogShowsRandomAd() {
        BrowserActivity a = UploadQrTest.start(null);
        // The QR icon opens an AlertDialog; one second after its positive button, a full-screen ad
        // must be showing.
        a.findViewById(R.id.QR_code_icon).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
        assertTrue(fullAdShown());
    }
}
