/*
 * Touch listener holding a ConfigurableWebView; it consumes no touch itself.
 */
package app.ads.ui;

import android.view.MotionEvent;
import android.view.View;

class WebViewTouchListener implements View.OnTouchListener {
	final ConfigurableWebView webView;

	WebViewTouchListener(ConfigurableWebView webView) {
		this.webView = webView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves each touch to the view's own handling.
		return false;
	}
}
