package app.browser;

import app.ads.ui.Callback;
import app.core.browser.common.ToastHelper;

class ToastCallback implements Callback{
	final BrowserActivity browserActivity;

	ToastCallback(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public void CallBack(Object o) {
		if (!((Boolean) o))
			ToastHelper.showToast(browserActivity, StringDecoder.decode(""));
	}
}
