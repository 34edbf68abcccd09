/*
 * Long-press handler for the web view. On an image, or an image inside a link, it shows a dialog
 * of save formats. On anything else it leaves the press to the web view unless copying is turned
 * off.
 */
package app.ads.ui;

import app.browser.AppConfig;
import app.browser.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

class WebViewLongClickListener implements View.OnLongClickListener {
    final Activity context;
    final WebView webView;

    WebViewLongClickListener(Activity context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @Override
    public boolean onLongClick(View v) {
        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        int type = hitTestResult.getType();
        // Returning true consumes the press so the web view's own long-press handling does not
        // run; with IS_CAN_COPY true, as init sets it, false is returned.
        if (type != WebView.HitTestResult.IMAGE_TYPE && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // in no-copy mode the long-press stays consumed
            return !AppConfig.replaceflag_IS_CAN_COPY;
        }
        // the first choices save the image as JPEG, PNG or WEBP (AppHelper.FORMATS), the last one cancels
        String[] items = {AppHelper.EXTENSIONS[0], AppHelper.EXTENSIONS[1], AppHelper.EXTENSIONS[2],
                context.getString(R.string.dialog_cancel)};
        // The chosen item's position goes to SaveBitmapClickListener: 0 to 2 line up with FORMATS,
        // and 3 is cancel.
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title)
                .setItems(items, new SaveBitmapClickListener(this, hitTestResult))
                .show();
        return true;
    }
}
