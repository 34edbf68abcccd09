/*
 * Shows a confirm dialog with title, message and cancel and confirm buttons; confirm passes url
 * and context to PositiveClickListener, cancel passes the cancelable flag to
 * NegativeClickListener. The builder already disables back-key dismissal, whatever cancelable is.
 */
package app.ads.ui;

import app.browser.R;

import android.app.AlertDialog;
import android.content.Context;

public class ConfirmDialog {
    public static void show(Context context, String message, String url, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(context.getString(R.string.dialog_title)).setMessage(message).setCancelable(false).setNegativeButton(context.getString(R.string.dialog_cancel), new NegativeClickListener(cancelable)).setPositiveButton(context.getString(R.string.dialog_confirm), new PositiveClickListener(url, context)).create();
        if (!cancelable) {
            dialog.setCancelable(false);
        }
        dialog.show();
    }
}
