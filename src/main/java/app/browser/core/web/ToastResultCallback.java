package app.browser.core.web;

import app.browser.StringDecoder;
import app.ads.ui.Callback;
import app.ads.ui.CommonUtils;

class ToastResultCallback implements Callback {
    final BrowserChromeClient outer;

    ToastResultCallback(BrowserChromeClient outer) {
        this.outer = outer;
    }

    @Override
    public void CallBack(Object te) {
        boolean t = (boolean) te;
        if (!t) {
            CommonUtils.showToast(outer.browserView.context, StringDecoder.decode(""));
        }
    }
}
