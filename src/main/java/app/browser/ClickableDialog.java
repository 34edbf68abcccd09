/*
 * Custom dialog built from the clickable_dialog layout, with an optional icon, title and message
 * and two buttons. Each setter fills its view, makes it visible and returns the dialog for
 * chaining, so any part never set keeps the layout's own visibility. The negative button calls its
 * listener, if there is one, and then dismisses. The positive button is handled by
 * DialogConfirmClickListener, which is given this dialog.
 */
package app.browser;

import app.browser.core.base.BaseDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ClickableDialog extends BaseDialog {
	/**
	 * Each listener is null until its button setter is called; the negative handler checks for
	 * null.
	 */
	DialogInterface.OnClickListener confirmListener;
	DialogInterface.OnClickListener cancelListener;

	private final ImageView titleIcon;
	private final TextView titleText;
	private final TextView messageText;
	private final Button positiveButton;
	private final Button negativeButton;

	public ClickableDialog(Context context) {
		super(context);
		// Must come before setContentView, since a window feature cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.clickable_dialog);
		titleIcon = (ImageView) findViewById(R.id.dialog_title_icon);
		titleText = (TextView) findViewById(R.id.dialog_title_text);
		messageText = (TextView) findViewById(R.id.dialog_message_text);
		positiveButton = (Button) findViewById(R.id.dialog_positive_button);
		negativeButton = (Button) findViewById(R.id.dialog_negative_button);

		positiveButton.setOnClickListener(new DialogConfirmClickListener(this));
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cancelListener != null) {
					cancelListener.onClick(ClickableDialog.this, DialogInterface.BUTTON_NEGATIVE);
				}
				// Runs even when no listener was set, so the negative button always closes the
				// dialog.
				dismiss();
			}
		});
	}

	public ClickableDialog setTitleEx(String title) {
		titleText.setText(title);
		titleText.setVisibility(View.VISIBLE);
		return this;
	}

	public ClickableDialog setMessageEx(String message) {
		messageText.setText(message);
		messageText.setVisibility(View.VISIBLE);
		return this;
	}

	public ClickableDialog setTitleIcon(int resId) {
		titleIcon.setImageResource(resId);
		titleIcon.setVisibility(View.VISIBLE);
		return this;
	}

	public ClickableDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		positiveButton.setText(text);
		positiveButton.setVisibility(View.VISIBLE);
		// A later call replaces the earlier listener.
		confirmListener = listener;
		return this;
	}

	public ClickableDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		negativeButton.setText(text);
		negativeButton.setVisibility(View.VISIBLE);
		cancelListener = listener;
		return this;
	}
}
