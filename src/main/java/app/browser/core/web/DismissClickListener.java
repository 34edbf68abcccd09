package app.browser.core.web;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient outer;

    DismissClickListener(BrowserChromeClient outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
