/*
 * Connects the X5 web view's navigation to BrowserActivity. URLs the activity allows load in the
 * view, and any other URL goes to startThirdpartyApp. A page start sets the loading flag,
 * refreshes progress and, while retries remain, queues a delayed check. A page finish clears the
 * flag and updates the forward button.
 */
package app.browser;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class WebViewClientImpl extends WebViewClient {
	final BrowserActivity browserActivity;

	WebViewClientImpl(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the web view load the URL itself; returning true tells it the app
		// took the URL, so the view stays on its page.
		if (browserActivity.urlCanLoad(url)) {
			return false;
		}
		browserActivity.startThirdpartyApp(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		browserActivity.isPageLoading = true;
		browserActivity.webHelper.refreshProgress();
		// Once pendingCount reaches MAX_RETRY, no further delayed message is queued, so slow loads
		// stop being retried.
		if (browserActivity.pendingCount < BrowserActivity.MAX_RETRY) {
			// still loading after 10 s: PageLoadHandler loads another page
			browserActivity.delayHandler.sendEmptyMessageDelayed(0, 10 * 1000);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		browserActivity.isPageLoading = false;
		browserActivity.changGoForwardButton(view);
	}
}
