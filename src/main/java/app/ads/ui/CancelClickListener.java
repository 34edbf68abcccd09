/*
 * Dialog button handler that cancels the dialog it was clicked in; onClick does not use the
 * RegisterClickListener it stores.
 */
package app.ads.ui;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final RegisterClickListener registerClickListener;

    CancelClickListener(RegisterClickListener registerClickListener) {
        this.registerClickListener = registerClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
