/*
 * Dialog button handler that finishes the activity it was given, whichever button it is attached
 * to.
 */
package app.ads.ui;

import android.app.Activity;
import android.content.DialogInterface;

class RegisterCancelListener implements DialogInterface.OnClickListener {
	final Activity context;

	RegisterCancelListener(Activity context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		context.finish();
	}
}
