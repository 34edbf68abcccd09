/*
 * Drives the welcome screen's countdown: each tick writes the remaining whole seconds, formatted
 * by the activity, into countdownText, and the finish leaves the welcome screen through jump.
 */
package app.browser;

import android.os.CountDownTimer;
import android.view.View;

class WelcomeCountdownTimer extends CountDownTimer {
	final BrowserActivity browserActivity;

	WelcomeCountdownTimer(BrowserActivity browserActivity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.browserActivity = browserActivity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The integer division truncates, so 2999 ms left is passed to formatLongToTimeStr as 2.
		browserActivity.countdownText.setText(
				browserActivity.formatLongToTimeStr(millisUntilFinished / 1000) + StringDecoder.decode(""));
	}

	@Override
	public void onFinish() {
		// 欢迎页已离开时不再跳转
		if (browserActivity.welcomeLayout.getVisibility() == View.VISIBLE)
			browserActivity.jump();
	}
}
