/*
 * Asks the user to confirm a download: run builds and shows a dialog whose title is a string
 * resource and whose message is the local name CommonUtils derives from the URL. Confirm goes to
 * DownloadConfirmListener, which is handed this runnable to reach its activity, context and URL.
 * Cancel goes to CancelOnlyDialogListener. Since run shows a dialog, it must execute on the main
 * thread.
 */
package app.browser;

import app.ads.ui.CommonUtils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

class DownloadRunnable implements Runnable {
	final BrowserActivity browserActivity;
	final Context context;
	final String url;

	DownloadRunnable(BrowserActivity browserActivity, Context context, String url) {
		this.browserActivity = browserActivity;
		this.context = context;
		this.url = url;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(context)
				.setTitle(R.string.dialog_title)
				.setMessage(CommonUtils.getLocalName(url))
				.setPositiveButton(R.string.dialog_confirm, new DownloadConfirmListener(this))
				.setNegativeButton(R.string.dialog_cancel, new CancelOnlyDialogListener())
				.show();
	}
}
