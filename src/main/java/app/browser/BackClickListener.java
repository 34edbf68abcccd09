/*
 * Back button handler: it goes back one page only when the main web view has history, then
 * refreshes the forward button either way.
 */
package app.browser;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final BrowserActivity browserActivity;

	BackClickListener(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public void onClick(View v) {
		if (browserActivity.mainWebView.canGoBack()) {
			browserActivity.mainWebView.goBack();
		}
		browserActivity.changGoForwardButton(browserActivity.mainWebView);
	}
}
