/*
 * Checks runtime permissions and, when any is missing, requests them through the activity.
 */
package app.ads.ui;

import app.browser.BrowserActivity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionHelper {

    public static void requestPermissions(Context context, Callback callback, String... permissions) {
        // At the first missing permission the whole array is requested, the callback gets false
        // before the user answers, and the loop stops. The callback gets true only when every
        // permission is held. context must be an Activity for the request.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                ((Activity) context).requestPermissions(permissions, BrowserActivity.REQUEST_CODE_PERMISSION);
                callback.CallBack(Boolean.FALSE);
                return;
            }
        }
        callback.CallBack(Boolean.TRUE);
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
