/*
 * Button handler that cancels its dialog, which also fires any attached cancel listener.
 */
package app.browser;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
