/*
 * Dialog click listener that does nothing when pressed; it stores the chrome client but never
 * reads it.
 */
package app.browser.core.web;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient chromeClient;

    DismissClickListener(BrowserChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
