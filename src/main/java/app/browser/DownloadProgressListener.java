/*
 * Drives the download panel from FileDownloader callbacks. Progress updates the size label.
 * Completion shows the final size, disables both buttons and opens the file. A pause or an error
 * re-enables the add button and disables pause, while pending and warn change nothing. All views
 * are reached through the activity of the DownloadClickListener that created this listener.
 */
package app.browser;

import app.ads.ui.FileUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.io.File;

class DownloadProgressListener extends FileDownloadListener {
	final DownloadClickListener downloadClickListener;

	DownloadProgressListener(DownloadClickListener downloadClickListener) {
		this.downloadClickListener = downloadClickListener;
	}

	@Override
	protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
	}

	@Override
	protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
		showProgress(soFarBytes, totalBytes);
	}

	@Override
	protected void completed(BaseDownloadTask task) {
		// The file's length on disk fills both sides of the label, so the two sizes match at the
		// end.
		File file = new File(task.getTargetFilePath());
		showProgress(file.length(), file.length());
		downloadClickListener.browserActivity.addDownloadButton.setEnabled(false);
		downloadClickListener.browserActivity.pauseButton.setEnabled(false);
		// Opens the file through AppConfig.installApk, which swallows a missing viewer or a path
		// outside the provider.
		AppConfig.installApk(downloadClickListener.browserActivity, file);
	}

	@Override
	protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
		// Pause and error leave the panel in the same state, so the user can start the download
		// again with the add button.
		downloadClickListener.browserActivity.addDownloadButton.setEnabled(true);
		downloadClickListener.browserActivity.pauseButton.setEnabled(false);
	}

	@Override
	protected void error(BaseDownloadTask task, Throwable e) {
		downloadClickListener.browserActivity.addDownloadButton.setEnabled(true);
		downloadClickListener.browserActivity.pauseButton.setEnabled(false);
	}

	@Override
	protected void warn(BaseDownloadTask task) {
	}

	/**
	 * Long parameters take both the int progress counts and File.length().
	 */
	private void showProgress(long soFarBytes, long totalBytes) {
		downloadClickListener.browserActivity.downloadInfoLabel.setText(
				FileUtils.formatFileSize(soFarBytes) + "/" + FileUtils.formatFileSize(totalBytes));
	}
}
