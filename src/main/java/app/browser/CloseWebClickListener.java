/*
 * Hides the website frame when clicked; the frame keeps its content but is invisible and takes no
 * space.
 */
package app.browser;

import android.view.View;

class CloseWebClickListener implements View.OnClickListener {
	final BrowserActivity browserActivity;

	CloseWebClickListener(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public void onClick(View v) {
		browserActivity.websiteFrame.setVisibility(View.GONE);
	}
}
