package app.browser.core.web;

import app.browser.core.Strings;
import app.browser.core.util.Callback;
import app.browser.core.util.ToastHelper;

class ToastResultCallback implements Callback {
    final WebChromeClientImpl outer;

    ToastResultCallback(WebChromeClientImpl outer) {
        this.outer = outer;
    }

    @Override
    public void CallBack(Object te) {
        boolean t = (boolean) te;
        if (!t) {
            ToastHelper.showToast(outer.webContent.context, Strings.get(""));
        }
    }
}
