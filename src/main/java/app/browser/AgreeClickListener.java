/*
 * Agreement button handler: it stores a value in ConfigStore, hides the laws layout, asks for
 * permissions, and then moves on with jump, in that order.
 */
package app.browser;

import app.ads.ui.ConfigStore;

import android.view.View;

class AgreeClickListener implements View.OnClickListener {
	final BrowserActivity browserActivity;

	AgreeClickListener(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public void onClick(View v) {
		ConfigStore.SetConfig(browserActivity, StringDecoder.decode(""), StringDecoder.decode(""));
		browserActivity.lawsLayout.setVisibility(View.GONE);
		browserActivity.givePermissionEx();
		browserActivity.jump();
	}
}
