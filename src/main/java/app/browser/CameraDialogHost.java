/*
 * Click handler that opens a confirm dialog; confirm goes to CameraDialogListener, which is given
 * this host, and cancel goes to CancelDialogListener.
 */
package app.browser;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class CameraDialogHost implements View.OnClickListener {
	final BrowserActivity browserActivity;

	CameraDialogHost(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(browserActivity)
				.setTitle(R.string.dialog_title)
				.setPositiveButton(R.string.dialog_confirm, new CameraDialogListener(this))
				.setNegativeButton(R.string.dialog_cancel, new CancelDialogListener())
				.show();
	}
}
