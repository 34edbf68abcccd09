package app.browser.core.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsCancelListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient outer;
    final JsResult result;

    JsCancelListener(BrowserChromeClient outer, JsResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (result != null) {
            result.cancel();
        }
    }
}
