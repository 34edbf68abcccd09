/*
 * Checks the launch flow: the welcome layout is visible right after setup. After four seconds of
 * main-looper time, it is gone and the web view holds the home URL with a query ending in
 * LicenseGuard's unique device id.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsWelcomeThenLoadsHomeWithDeviceId() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("app.browser");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, launch).setup().get();
        assertEquals(View.VISIBLE, activity.welcomeLayout.getVisibility());
        // Four seconds of paused-clock time run the welcome timers that are due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, activity.welcomeLayout.getVisibility());
        String url = activity.mainWebView.getUrl();
        // The "?" check shows that the id follows the configured home URL as a query.
        assertTrue(url, url.startsWith(AppConfig.replaceflag_mHomeUrl + "?"));
        assertTrue(url, url.endsWith(app.ads.ui.LicenseGuard.getUniqueId(activity)));
    }
}
