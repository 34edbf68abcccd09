/*
 * Dialog button handler that finishes the browser activity, whichever button index arrives.
 */
package app.browser;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final BrowserActivity browserActivity;

	ExitDialogListener(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		browserActivity.finish();
	}
}
