/*
 * Handles a choice from the image long-press dialog: choices 0 to 2 pass the hit-test URL and the
 * choice index to AppHelper.saveBitmap, any other choice only closes the dialog, and the dialog is
 * cancelled in every case.
 */
package app.ads.ui;

import android.content.DialogInterface;

import com.tencent.smtt.sdk.WebView;

class SaveBitmapClickListener implements DialogInterface.OnClickListener {
    final WebViewLongClickListener listener;
    final WebView.HitTestResult hitTestResult;

    SaveBitmapClickListener(WebViewLongClickListener listener, WebView.HitTestResult hitTestResult) {
        this.listener = listener;
        this.hitTestResult = hitTestResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String imgUrl = hitTestResult.getExtra();
        if (which < 3) {
            AppHelper.saveBitmap(listener.context, imgUrl, which);
        }
        dialog.cancel();
    }
}
