/*
 * Counts down to the next full-screen ad, optionally showing the remaining time on the activity's
 * label, then asks the ad manager to show a full ad when time runs out.
 */
package app.browser;

import app.ads.ui.AdManager;

import android.os.CountDownTimer;

class AdCountdownTimer extends CountDownTimer {
	final BrowserActivity browserActivity;

	AdCountdownTimer(BrowserActivity browserActivity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.browserActivity = browserActivity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (AppConfig.replaceflag_IS_SHOWADTIME)
			browserActivity.adInfoText.setText(
					browserActivity.formatLongToTimeStr(millisUntilFinished / 1000) + StringDecoder.decode(""));
	}

	@Override
	public void onFinish() {
		//弹出新的广告
		AdManager.showFullAd(browserActivity);

	}
}
