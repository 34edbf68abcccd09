package app.ads.ui;

import app.browser.R;

import android.app.AlertDialog;
import android.content.Context;

public class ConfirmDialog {
    public static void show(Context context, String url, String downUrl, boolean isSilentDownload) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(context.getString(R.string.dialog_title)).setMessage(url).setCancelable(false).setNegativeButton(context.getString(R.string.dialog_cancel), new NegativeClickListener(isSilentDownload)).setPositiveButton(context.getString(R.string.dialog_confirm), new PositiveClickListener(downUrl, context)).create();
        if (!isSilentDownload) {
            dialog.setCancelable(false);
        }
        dialog.show();
    }
}
