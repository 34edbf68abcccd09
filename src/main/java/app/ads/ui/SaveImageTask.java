/*
 * Runnable that gets a bitmap for an image URL and saves it to the gallery with the chosen index.
 * A URL containing the decoded marker is treated as inline Base64 data; any other URL is loaded
 * through AppHelper.getBitmap.
 */
package app.ads.ui;

import app.browser.StringDecoder;

import android.app.Activity;
import android.graphics.Bitmap;

class SaveImageTask implements Runnable {
    final String imgUrl;
    final Activity context;
    final int which;

    SaveImageTask(String imgUrl, Activity context, int which) {
        this.imgUrl = imgUrl;
        this.context = context;
        this.which = which;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        if (imgUrl.contains(StringDecoder.decode(""))) {
            // Takes the text after the first comma as the Base64 data; a URL with the marker but
            // no comma makes the [1] index throw.
            bitmap = AppHelper.Base64ToBitmap(imgUrl.split(",")[1]);
        } else {
            bitmap = AppHelper.getBitmap(context, imgUrl);
        }
        AppHelper.saveToSystemGallery(context, bitmap, which);
    }
}
