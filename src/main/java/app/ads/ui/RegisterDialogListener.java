/*
 * Dialog button handler that, whichever button was pressed, opens LicenseGuard's registration
 * screen with the tips text and key code captured at construction.
 */
package app.ads.ui;

import android.app.Activity;
import android.content.DialogInterface;

class RegisterDialogListener implements DialogInterface.OnClickListener {
	final Activity context;
	final String tips;
	final String keyCode;

	RegisterDialogListener(Activity context, String tips, String keyCode) {
		this.context = context;
		this.tips = tips;
		this.keyCode = keyCode;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		LicenseGuard.showRegister(context, tips, keyCode);
	}
}
