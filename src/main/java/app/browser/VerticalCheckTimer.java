/*
 * A one-shot timer that ignores its ticks; when it finishes, it calls showFullScreen(true) only if
 * BrowserApp.isInitialized is still set, so that flag is checked at the end rather than at the
 * start.
 */
package app.browser;

import android.os.CountDownTimer;

class VerticalCheckTimer extends CountDownTimer {
	final BrowserActivity browserActivity;

	VerticalCheckTimer(BrowserActivity browserActivity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.browserActivity = browserActivity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		// the video is still full screen
		if (BrowserApp.isInitialized) {
			browserActivity.showFullScreen(true);
		}
	}
}
