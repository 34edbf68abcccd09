/*
 * Touch listener that returns false, so it never consumes a touch and the view keeps its normal
 * touch handling.
 */
package app.browser;

import android.view.MotionEvent;
import android.view.View;

class NoTouchListener implements View.OnTouchListener {
	final BrowserActivity browserActivity;

	NoTouchListener(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
