/*
 * Click handler that makes websiteFrame visible and loads a fixed address into lawsWebView.
 */
package app.browser;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final BrowserActivity browserActivity;

	ReloadClickListener(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public void onClick(View v) {
		browserActivity.websiteFrame.setVisibility(View.VISIBLE);
		browserActivity.lawsWebView.loadUrl(StringDecoder.decode(""));
	}
}
