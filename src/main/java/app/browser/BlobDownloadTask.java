/*
 * Runnable that loads its source string into the activity's main web view; post it to the UI
 * thread, where WebView calls belong.
 */
package app.browser;

class BlobDownloadTask implements Runnable {
	final BrowserActivity browserActivity;
	final String source;

	BlobDownloadTask(BrowserActivity browserActivity, String source) {
		this.browserActivity = browserActivity;
		this.source = source;
	}

	@Override
	public void run() {
		browserActivity.mainWebView.loadUrl(source);
	}
}
