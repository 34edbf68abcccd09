/*
 * Click handler that shows a toast whose text is read from a string resource through the activity
 * when clicked.
 */
package app.browser;

import app.ads.ui.CommonUtils;

import android.view.View;

class ShowToastClickListener implements View.OnClickListener {
	final BrowserActivity browserActivity;

	ShowToastClickListener(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.showToast(browserActivity, browserActivity.getString(R.string.cacafbfbeht));
	}
}
