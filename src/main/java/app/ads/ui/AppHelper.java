/*
 * Image and permission helpers for the browser. The long-press listener offers a choice of
 * formats, and the chosen position indexes both FORMATS and EXTENSIONS. Saving writes the bitmap
 * into the app's external pictures folder and then registers the file with the media store.
 * Bitmaps come either from a URL read with HttpURLConnection or from a Base64 string.
 */
package app.ads.ui;

import app.browser.R;
import app.browser.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;

import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppHelper {
    // the save choices of WebViewLongClickListener, by position
    static final Bitmap.CompressFormat[] FORMATS = {
            Bitmap.CompressFormat.JPEG, Bitmap.CompressFormat.PNG, Bitmap.CompressFormat.WEBP};
    /**
     * Same order as FORMATS: index 0 pairs JPEG with jpg, 1 pairs PNG with png, 2 pairs WEBP with
     * webp.
     */
    static final String[] EXTENSIONS = {"jpg", "png", "webp"};

    public static void saveBitmap(Activity context, WebView webView) {
        webView.setOnLongClickListener(new WebViewLongClickListener(context, webView));
    }

    public static void saveBitmap(Activity context, String imgUrl, int which) {
        // The download and save run on the shared pool instead of the calling thread; which must
        // be 0, 1 or 2, the index into both arrays.
        ThreadPoolHolder.getThreadProxyPool().execute(new SaveImageTask(imgUrl, context, which));
    }

    public static Bitmap Base64ToBitmap(String base64) {
        // decodeByteArray returns null when the decoded bytes are not an image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap getBitmap(Context context, String url) {
        // Any failure gives null, whether it is a bad URL, an I/O error or a body that is not an
        // image; saveToSystemGallery skips null bitmaps.
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            conn.disconnect();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveToSystemGallery(Context context, Bitmap bitmap, int which) {
        // A failed download arrives as null, and then nothing is written or announced.
        if (bitmap == null) {
            return;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The file is named after the millisecond clock, so with which set to 1 the name ends in
        // .png.
        File file = new File(dir, System.currentTimeMillis() + "." + EXTENSIONS[which]);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // 100 is the highest quality; PNG is lossless and ignores it.
            bitmap.compress(FORMATS[which], 100, out);
            out.close();
        } catch (Exception e) {
            return;
        }
        // Reached only after a successful write; a failed write returns above with no toast.
        FileUtils.addToMediaStore(context, file);
        CommonUtils.showToast(context, String.format(context.getString(R.string.file_saved_format), file.getPath()));
    }

    public static void givePermission(Activity context) {
        givePermissionSimple(context, true);
    }

    // asks for the app's runtime permissions; showTip: a toast while they are not held
    public static void givePermissionSimple(final Activity context, final boolean showTip) {
        // requestPermissions answers at once: false as soon as one permission is missing, after
        // starting the system request, and true when all are held.
        PermissionHelper.requestPermissions(context, new Callback() {
            @Override
            public void CallBack(Object granted) {
                // The toast appears only when showTip is set and the answer was false;
                // givePermission always passes true.
                if (showTip && !((Boolean) granted)) {
                    CommonUtils.showToast(context, StringDecoder.decode(""));
                }
            }
        }, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
    }
}
