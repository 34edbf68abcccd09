/*
 * Cancel handler for the download panel: it pauses every FileDownloader task, which pauses them
 * rather than removing them, re-enables the add button, disables pause and hides the panel.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class CancelDownloadListener implements View.OnClickListener {
	final BrowserActivity browserActivity;

	CancelDownloadListener(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public void onClick(View v) {
		FileDownloader.getImpl().pauseAll();
		browserActivity.addDownloadButton.setEnabled(true);
		browserActivity.pauseButton.setEnabled(false);
		browserActivity.downloadPanel.setVisibility(View.GONE);
	}
}
