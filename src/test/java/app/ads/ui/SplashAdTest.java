/*
 * Robolectric tests of the splash ad at launch. With ads on, an ad fills the R.id.rl_add container
 * and the welcome screen stays. When the ad is skipped or its time runs out, or the ad id is empty
 * and loading fails, the activity leaves the welcome screen for homeUrl. Private fields of the
 * activity and the ad are read through ReflectionHelpers.
 */
package app.ads.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.browser.AppConfig;
import app.browser.BrowserActivity;
import app.browser.R;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    /**
     * Ads are turned on and AdManager is set up before the activity is built, so the splash load
     * made while it starts sees them. Only 10 ms of main-looper time is run, leaving longer timers
     * pending.
     */
    static Activity launch() {
        AppConfig.replaceflag_IS_SHOW_AD = true;
        AdManager.init(RuntimeEnvironment.getApplication());
        // The launcher intent starts the activity as the home screen would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("app.browser");
        Activity a = Robolectric.buildActivity(BrowserActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        return a;
    }

    /**
     * True only when the welcome layout is gone and the web view shows exactly homeUrl; a null
     * URL, meaning nothing has loaded, counts as not left.
     */
    static boolean left(Activity a) {
        String url = ((com.tencent.smtt.sdk.WebView) ReflectionHelpers.getField(a, "mainWebView")).getUrl();
        return a.findViewById(R.id.divWelcome).getVisibility() == View.GONE
                && url != null && url.equals(ReflectionHelpers.getField(a, "homeUrl"));
    }

    @Test
    public void adShownThenSkipAndTimeOverLeaveForSite() {
        // Runs the same path twice: once ending with a skip and once with the ad's time running
        // out.
        for (boolean skip : new boolean[] {true, false}) {
            Activity a = launch();
            ViewGroup container = a.findViewById(R.id.rl_add);
            // The first splash ad is already in the container after launch.
            assertEquals(1, container.getChildCount());
            assertTrue(!left(a));
            // a second ad through the loader's own listener, to reach the listener it sets on the ad
            SplashAdLoader loader = ReflectionHelpers.getField(a, "adLoader");
            View view = new View(a);
            TTSplashAd ad = ReflectionHelpers.callConstructor(TTSplashAd.class, ClassParameter.from(View.class, view));
            new SplashAdListener(loader).onSplashAdLoad(ad);
            // The new ad's view is now the container's first child.
            assertSame(view, container.getChildAt(0));
            // The interaction listener that SplashAdListener set on the ad, read from the ad's
            // private field.
            TTSplashAd.AdInteractionListener l = ReflectionHelpers.getField(ad, "listener");
            if (skip) l.onAdSkip(); else l.onAdTimeOver();
            assertTrue(left(a));
        }
    }

    @Test
    public void emptyCodeIdErrorsAndLeaves() {
        // An empty id makes the load fail, and the failure path must still leave the welcome
        // screen.
        AppConfig.replaceflag_splashAdId = "";
        Activity a = launch();
        assertTrue(left(a));
        // isJumped shows that the leave was done by the loader.
        assertTrue(((SplashAdLoader) ReflectionHelpers.getField(a, "adLoader")).isJumped);
    }
}
