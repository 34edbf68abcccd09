/*
 * Clears the clipboard, then schedules itself again 2000 ms later on the same handler, so it
 * repeats until it is removed from that handler.
 */
package app.browser;

import android.os.Handler;

class CopyDelayRunnable implements Runnable {
	final BrowserActivity browserActivity;
	final Handler handler;

	CopyDelayRunnable(BrowserActivity browserActivity, Handler handler) {
		this.browserActivity = browserActivity;
		this.handler = handler;
	}

	@Override
	public void run() {
		browserActivity.clearClipboard();
		handler.postDelayed(this, 2 * 1000);
	}
}
