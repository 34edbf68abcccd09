/*
 * Loads the activity's homeUrl into the main web view on click, reading the field at click time so
 * a changed homeUrl is used.
 */
package app.browser;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
	final BrowserActivity browserActivity;

	HomeClickListener(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public void onClick(View v) {
		browserActivity.mainWebView.loadUrl(browserActivity.homeUrl);
	}
}
