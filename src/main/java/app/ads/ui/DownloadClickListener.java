/*
 * Dialog button handler that passes its URL and the runnable's context to
 * BrowserActivity.isDownloadUrl; that context must be a BrowserActivity, otherwise the cast
 * throws.
 */
package app.ads.ui;

import app.browser.BrowserActivity;

import android.content.DialogInterface;

class DownloadClickListener implements DialogInterface.OnClickListener {
    final DownloadRunnable runnable;
    final String downloadUrl;

    DownloadClickListener(DownloadRunnable runnable, String downloadUrl) {
        this.runnable = runnable;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BrowserActivity) runnable.context).isDownloadUrl(runnable.context, downloadUrl);
    }
}
