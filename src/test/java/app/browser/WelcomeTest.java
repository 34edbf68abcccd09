/*
 * Tests the welcome screen: agreeing stores consent and leaves for the site, disagreeing toasts
 * and stores nothing, the two links open an inner web view, and skipping leaves at once without a
 * second departure when the countdown ends. launch builds the activity from the launcher intent
 * and idles just long enough for the web view setup. store opens the preference file onCreate
 * reads. assertLeft checks that the welcome is gone and the home URL is loaded.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    static BrowserActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("app.browser");
        BrowserActivity a = Robolectric.buildActivity(BrowserActivity.class, launch).setup().get();
        idle(10); // the web view is set up 10 ms after the start
        return a;
    }

    /**
     * Advances the main looper's clock by ms, running every task due in that span.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Mode 0 opens the file private to the app.
     */
    static SharedPreferences store(BrowserActivity a) {
        return a.getSharedPreferences(StringDecoder.decode(""), 0);
    }

    static void assertLeft(BrowserActivity a) {
        assertEquals(View.GONE, a.welcomeLayout.getVisibility());
        assertEquals(View.VISIBLE, a.websiteLayout.getVisibility());
        assertEquals(a.homeUrl, a.mainWebView.getUrl());
    }

    @Test
    public void agreeStoresConsentHidesLawsAndLoadsSite() {
        BrowserActivity a = launch();
        // The laws layout is forced visible, so the click's hiding it is observable.
        a.lawsLayout.setVisibility(View.VISIBLE);
        a.findViewById(R.id.tv_agree).performClick();
        // the key and value onCreate reads back (both hidden, so blank)
        assertEquals(StringDecoder.decode(""), store(a).getString(StringDecoder.decode(""), null));
        app.ads.ui.ConfigStore.SetConfig(a, "other", "x");
        app.ads.ui.ConfigStore.ClearConfig(a, "other"); // clears that key alone, stored and cached
        assertEquals(StringDecoder.decode(""), store(a).getString(StringDecoder.decode(""), null));
        // After clearing, the cleared key reads back as "", while the consent entry above stays
        // stored.
        assertEquals("", app.ads.ui.ConfigStore.GetConfig(a, "other"));
        assertEquals(View.GONE, a.lawsLayout.getVisibility());
        assertLeft(a);
    }

    @Test
    public void disagreeShowsToastAndStoresNothing() {
        BrowserActivity a = launch();
        a.findViewById(R.id.tv_disagree).performClick();
        assertEquals(a.getString(R.string.cacafbfbeht), ShadowToast.getTextOfLatestToast());
        assertFalse(store(a).contains(StringDecoder.decode("")));
        assertEquals(View.VISIBLE, a.welcomeLayout.getVisibility());
        // Nothing was loaded, so the web view still has no URL.
        assertNull(a.mainWebView.getUrl());
    }

    @Test
    public void linksOpenInnerWebViewAndCloseHidesIt() {
        BrowserActivity a = launch();
        // Both links load the same URL into lawsWebView, and the close button hides the frame
        // again each time.
        for (int link : new int[] {R.id.linkLaws, R.id.linkPrivate}) {
            a.findViewById(link).performClick();
            assertEquals(View.VISIBLE, a.websiteFrame.getVisibility());
            assertEquals(StringDecoder.decode(""), shadowOf(a.lawsWebView).getLastLoadedUrl());
            a.findViewById(R.id.btnCloseWeb).performClick();
            assertEquals(View.GONE, a.websiteFrame.getVisibility());
        }
    }

    @Test
    public void skipLeavesAtOnceAndCountdownDoesNotLeaveAgain() {
        for (int skip : new int[] {R.id.counterDown, R.id.iv_welcome}) {
            // A fresh activity per skip view keeps the countdown state of the two rounds apart.
            BrowserActivity a = launch();
            assertEquals(View.VISIBLE, a.countdownText.getVisibility());
            assertEquals(a.formatLongToTimeStr(2L), a.countdownText.getText().toString());
            idle(1000);
            // One second of looper time moves the countdown from 2 to 1, so each tick is one
            // second.
            assertEquals(a.formatLongToTimeStr(1L), a.countdownText.getText().toString());
            a.findViewById(skip).performClick();
            assertLeft(a);
            String page = AppConfig.replaceflag_mHomeUrl + "page";
            a.mainWebView.loadUrl(page);
            idle(3000); // the countdown ends after the welcome was left
            // The URL still being the manually loaded page shows that the countdown's end did not
            // load the home page again.
            assertEquals(page, a.mainWebView.getUrl());
        }
    }
}
