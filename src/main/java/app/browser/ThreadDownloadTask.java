/*
 * A runnable that hands its URL to the activity's isDownloadUrl, reaching the activity through the
 * listener's browserActivity field.
 */
package app.browser;

class ThreadDownloadTask implements Runnable {
	final DownloadStartListener listener;
	final String url;

	ThreadDownloadTask(DownloadStartListener listener, String url) {
		this.listener = listener;
		this.url = url;
	}

	@Override
	public void run() {
		listener.browserActivity.isDownloadUrl(listener.browserActivity, url);
	}
}
