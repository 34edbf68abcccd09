/*
 * Click handler that copies the current text of the given EditText to the system clipboard as
 * plain text, using that text as both the clip label and the content, then shows a short toast.
 */
package app.ads.ui;

import app.browser.StringDecoder;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class CopyCodeListener implements View.OnClickListener {
	final Activity context;
	final EditText tvMachineCode;

	CopyCodeListener(Activity context, EditText tv) {
		this.context = context;
		this.tvMachineCode = tv;
	}

	@Override
	public void onClick(View v) {
		// The Class-based getSystemService overload requires API level 23 or later.
		ClipboardManager cmb = (ClipboardManager) context
				.getSystemService(ClipboardManager.class);
		ClipData clip = ClipData.newPlainText(tvMachineCode.getText(),
				tvMachineCode.getText());
		cmb.setPrimaryClip(clip);
		Toast.makeText(context, StringDecoder.decode(""),
				Toast.LENGTH_SHORT).show();
	}
}
