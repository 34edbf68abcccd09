/*
 * Confirm-button handler for a ClickableDialog that runs the dialog's optional confirm listener
 * with button index 0 and then dismisses the dialog.
 */
package app.browser;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {
	final ClickableDialog clickableDialog;

	DialogConfirmClickListener(ClickableDialog clickableDialog) {
		this.clickableDialog = clickableDialog;
	}

	@Override
	public void onClick(View v) {
		try {
			if (clickableDialog.confirmListener != null) {
				clickableDialog.confirmListener.onClick(clickableDialog, 0);
			}
			// If the listener throws, the dismiss is skipped, and every exception is swallowed.
			clickableDialog.dismiss();
		} catch (Exception e) {
		}
	}
}
