/*
 * Long-toast helpers for text given as a string or as a string resource id; call them on a thread
 * with a looper, normally the main one.
 */
package app.ads.ui;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
