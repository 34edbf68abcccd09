/*
 * Negative-button handler that always dismisses the dialog and, when cancelable is false, also
 * finishes the activity behind it.
 */
package app.ads.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {
	final boolean cancelable;

	NegativeClickListener(boolean cancelable) {
		this.cancelable = cancelable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (!cancelable) {
			// the notice may not be cancelled: close the activity the dialog belongs to
			Context context = ((Dialog) dialog).getContext();
			// The dialog's context may be a wrapper such as a themed context, so base contexts are
			// unwrapped until an Activity turns up or a non-wrapper ends the search with nothing
			// to finish.
			while (!(context instanceof Activity) && context instanceof ContextWrapper) {
				context = ((ContextWrapper) context).getBaseContext();
			}
			if (context instanceof Activity) {
				((Activity) context).finish();
			}
		}
	}
}
