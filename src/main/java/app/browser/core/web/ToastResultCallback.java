/*
 * Permission result callback that shows a toast when the result is false and does nothing
 * otherwise.
 */
package app.browser.core.web;

import app.browser.StringDecoder;
import app.ads.ui.Callback;
import app.ads.ui.CommonUtils;

class ToastResultCallback implements Callback {
    final BrowserChromeClient chromeClient;

    ToastResultCallback(BrowserChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void CallBack(Object granted) {
        // Expects a Boolean argument; null or any other type throws on the cast or the unboxing.
        if (!((Boolean) granted)) {
            CommonUtils.showToast(chromeClient.webContent.context, StringDecoder.decode(""));
        }
    }
}
