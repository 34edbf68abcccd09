/*
 * Handles the activity's load messages. Message 1 runs init. Message 0, while a page is still
 * loading, loads a URL built around pendingCount and then increments that count.
 */
package app.browser;

import android.os.Handler;
import android.os.Message;

class PageLoadHandler extends Handler {
	final BrowserActivity browserActivity;

	PageLoadHandler(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				browserActivity.init();
				break;
			case 0:
				// Message 0 is ignored once isPageLoading is false, so late messages do nothing.
				if (!browserActivity.isPageLoading) {
					return;//如果页面已经加载完毕则不再重新加载
				}
				String tempUrl = StringDecoder.decode("") + Integer.toString(browserActivity.pendingCount) + StringDecoder.decode("");
				if (browserActivity.mainWebView != null) {
					browserActivity.mainWebView.loadUrl(tempUrl);//加载另一个页面
				}
				// Incremented after each load attempt, so the next message builds its URL with the
				// next count.
				browserActivity.pendingCount++;
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
