/*
 * Checks for a newer app version. It fetches the version file at the given URL and compares its
 * version code with the installed one. When the file's version is newer, it either passes the
 * download URL straight to the activity or asks the user on the UI thread with a dialog whose
 * confirm button goes to DownloadClickListener.
 */
package app.ads.ui;

import app.browser.BrowserActivity;
import app.browser.R;

import android.app.Activity;
import android.app.AlertDialog;

class DownloadRunnable implements Runnable {
    final boolean isSilentDownload;
    final Activity context;
    final String url;

    DownloadRunnable(boolean isSilentDownload, Activity context, String url) {
        this.isSilentDownload = isSilentDownload;
        this.context = context;
        this.url = url;
    }

    // the version file: first line the version code, second line the download URL
    @Override
    public void run() {
        // Splits the trimmed text on any whitespace, so 120 followed by a URL on the next line
        // gives the two tokens 120 and the URL.
        String[] lines = DownloadUtils.getStringContent(url).trim().split("\\s+");
        // Fewer than two tokens, or a first token that is not a whole number, ends the check with
        // no message.
        if (lines.length < 2) {
            return;
        }
        long versionCode;
        try {
            versionCode = Long.parseLong(lines[0]);
        } catch (NumberFormatException e) {
            return;
        }
        // An equal or older version means no update: a file code of 120 against an installed 120
        // stops here.
        if (versionCode <= DownloadUtils.getAppVersionCode(context)) {
            return;
        }
        final String downloadUrl = lines[1];
        // Silent mode skips the dialog; the context must be a BrowserActivity for this cast.
        if (isSilentDownload) {
            ((BrowserActivity) context).isDownloadUrl(context, downloadUrl);
            return;
        }
        // Dialogs must be built on the UI thread, so this part is posted there whatever thread
        // runs the task.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(context)
                        .setTitle(R.string.dialog_title)
                        .setMessage(downloadUrl)
                        .setPositiveButton(R.string.dialog_confirm, new DownloadClickListener(DownloadRunnable.this, downloadUrl))
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .show();
            }
        });
    }
}
