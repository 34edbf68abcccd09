/*
 * Confirm handler for a download prompt that passes the host task's URL and context to
 * CommonUtils.startDownload, then dismisses the dialog.
 */
package app.browser;

import app.ads.ui.CommonUtils;

import android.content.DialogInterface;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
	final DownloadRunnable host;

	DownloadConfirmListener(DownloadRunnable host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CommonUtils.startDownload(host.url, host.context);
		dialog.dismiss();
	}
}
