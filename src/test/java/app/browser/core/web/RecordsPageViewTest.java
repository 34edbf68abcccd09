/*
 * Two checks on web-layer pieces: constructing DownloadDao throws StringIndexOutOfBoundsException
 * at once, and WebPageView builds its view around a web view. The second test checks that the web
 * view is the first child of the holder, with a top margin equal to the top bar height, that the
 * mike icon triggers one reload, and that tapping the search background loads nothing.
 */
package app.browser.core.web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.browser.BrowserActivity;
import app.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import symelia.aefdgddeeim.fdfjdehjebn.download.DownloadDao;

@RunWith(RobolectricTestRunner.class)
public class RecordsPageViewTest {
    @Test
    public void downloadDaoCannotOpenItsBlankNamedDatabase() {
        // DatabaseHelper names the database "": Context.getDatabasePath("") fails, so insert/query/clear are never reached
        assertThrows(StringIndexOutOfBoundsException.class, () -> new DownloadDao(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void webPageViewHoldsWebViewAndReloads() {
        // Built without an intent, so no start URL is loaded and the later URL check finds null.
        BrowserActivity a = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        WebPageView p = new WebPageView(a);
        View root = p.getView();
        ViewGroup holder = root.findViewById(R.id.rl_webview_root);
        // The web view must be the holder's first child.
        assertSame(p.getWebView(), holder.getChildAt(0));
        assertEquals(a.getResources().getDimensionPixelSize(R.dimen.top_bar_height),
                ((RelativeLayout.LayoutParams) p.getWebView().getLayoutParams()).topMargin);
        root.findViewById(R.id.mike_icon).performClick();
        // The mike icon triggers exactly one reload of the inner web view.
        assertEquals(1, shadowOf((android.webkit.WebView) p.getWebView().getView()).getReloadInvocations());
        root.findViewById(R.id.rl_searchbg).performClick(); // showSearch is empty: nothing happens
        assertNull(p.getWebView().getUrl());
    }
}
