package app.browser;

import app.ads.ui.Callback;
import app.ads.ui.CommonUtils;

class ToastCallback implements Callback{
	final BrowserActivity browserActivity;

	ToastCallback(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public void CallBack(Object o) {
		if (!((Boolean) o))
			CommonUtils.showToast(browserActivity, StringDecoder.decode(""));
	}
}
