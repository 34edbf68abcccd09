/*
 * Dialog button handler that cancels the stored script dialog result, so the page receives a
 * negative answer; it skips the call when the result is null.
 */
package app.browser.core.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class CancelJsResultListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient chromeClient;
    final JsResult result;

    CancelJsResultListener(BrowserChromeClient chromeClient, final JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (result != null) {
            result.cancel();
        }
    }
}
