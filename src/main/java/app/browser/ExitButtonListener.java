/*
 * Calls the activity's exit method when the exit button is clicked; the listener holds nothing but
 * the activity.
 */
package app.browser;

import android.view.View;

class ExitButtonListener implements View.OnClickListener {
	final BrowserActivity browserActivity;

	ExitButtonListener(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public void onClick(View v) {
		browserActivity.exit();
	}
}
