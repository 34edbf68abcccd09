/*
 * Dialog button handler that only dismisses the dialog and does not fire its cancel listener.
 */
package app.browser;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final BrowserActivity browserActivity;

	DismissDialogListener(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
