/*
 * Dialog button handler that dismisses the prompt, then requests the activity's permission list
 * under REQUEST_CODE_PERMISSION. The result is delivered to the activity's permission callback.
 */
package app.browser;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class PermissionDialogListener implements DialogInterface.OnClickListener {
	final BrowserActivity browserActivity;

	PermissionDialogListener(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ActivityCompat.requestPermissions(browserActivity, BrowserActivity.schemeStrings, BrowserActivity.REQUEST_CODE_PERMISSION);

	}
}
