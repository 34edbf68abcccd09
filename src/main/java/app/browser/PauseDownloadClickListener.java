/*
 * Pauses every FileDownloader task, not just one, and swaps the buttons back so add is enabled and
 * pause is disabled.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class PauseDownloadClickListener implements View.OnClickListener {
	final BrowserActivity browserActivity;

	PauseDownloadClickListener(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public void onClick(View v) {

		browserActivity.addDownloadButton.setEnabled(true);
		browserActivity.pauseButton.setEnabled(false);
		FileDownloader.getImpl().pauseAll();
	}
}
