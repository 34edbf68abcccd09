/*
 * Agree-button handler for the legal notice that hides the notice layout and continues through
 * jump.
 */
package app.browser;

import android.view.View;

class LawAgreeClickListener implements View.OnClickListener {
	final BrowserActivity browserActivity;
	final boolean finalHasAgreedLaw;

	LawAgreeClickListener(BrowserActivity browserActivity, boolean finalHasAgreedLaw) {
		this.browserActivity = browserActivity;
		this.finalHasAgreedLaw = finalHasAgreedLaw;
	}

	@Override
	public void onClick(View v) {
		// The condition reduces to !IS_SHOW_REGLAWS || finalHasAgreedLaw; in any other case the
		// click does nothing.
		if ((AppConfig.replaceflag_IS_SHOW_REGLAWS && finalHasAgreedLaw) || (!AppConfig.replaceflag_IS_SHOW_REGLAWS)) {
			browserActivity.lawsLayout.setVisibility(View.GONE);
			browserActivity.jump();
		}
	}
}
