/*
 * On click, passes the main web view's current URL, read at that moment, to
 * BrowserActivity.openBrowser.
 */
package app.browser;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
	final BrowserActivity browserActivity;

	MoreClickListener(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public void onClick(View v) {
		BrowserActivity.openBrowser(browserActivity, browserActivity.mainWebView.getUrl());
	}
}
