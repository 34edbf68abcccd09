/*
 * Receives web-view download requests and hands each one to a pooled background thread as a
 * ThreadDownloadTask.
 */
package app.browser;

import app.ads.ui.ThreadPoolHolder;

import com.tencent.smtt.sdk.DownloadListener;

class DownloadStartListener implements DownloadListener {
	final BrowserActivity browserActivity;

	DownloadStartListener(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public void onDownloadStart(String url, String useragent, String contentDisposition, String mimetype, long contentLength) {
        // Only the URL is passed on; the user agent, MIME type and length are not used.
        ThreadPoolHolder.getThreadProxyPool().execute(new ThreadDownloadTask(this, url));
    }
}
