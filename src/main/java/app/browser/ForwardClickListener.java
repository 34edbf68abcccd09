/*
 * Handles the forward button: it moves the main web view forward when its history allows, then
 * calls changGoForwardButton even when nothing moved, so the button's look follows the history.
 */
package app.browser;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
	final BrowserActivity browserActivity;

	ForwardClickListener(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public void onClick(View v) {
		if (browserActivity.mainWebView.canGoForward()) {
			browserActivity.mainWebView.goForward();
		}
		browserActivity.changGoForwardButton(browserActivity.mainWebView);
	}
}
