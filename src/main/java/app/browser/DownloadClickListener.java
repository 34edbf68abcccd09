/*
 * Clicking starts a FileDownloader download of the given URL, disables the add button and enables
 * pause.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class DownloadClickListener implements View.OnClickListener {
	final BrowserActivity browserActivity;
	final String url;

	DownloadClickListener(BrowserActivity browserActivity, String url) {
		this.browserActivity = browserActivity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		FileDownloader.getImpl().create(url)
				.setPath(StringDecoder.decode(""), true)
				.setCallbackProgressTimes(300)
				.setMinIntervalUpdateSpeed(400)
				.setListener(new DownloadProgressListener(this))
				.start();
		browserActivity.addDownloadButton.setEnabled(false);
		browserActivity.pauseButton.setEnabled(true);
	}
}
