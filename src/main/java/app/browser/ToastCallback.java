/*
 * Result callback that shows a toast only when the reported value is false.
 */
package app.browser;

import app.ads.ui.Callback;
import app.ads.ui.CommonUtils;

class ToastCallback implements Callback{
	final BrowserActivity browserActivity;

	ToastCallback(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public void CallBack(Object granted) {
		// granted must be a non-null Boolean, because it is cast and unboxed here.
		if (!((Boolean) granted))
			CommonUtils.showToast(browserActivity, StringDecoder.decode(""));
	}
}
