/*
 * Download helpers: show requests storage-related permissions and starts a DownloadRunnable on a
 * new thread, getStringContent fetches a URL body as text, and getAppVersionCode reads the
 * installed version code.
 */
package app.ads.ui;

import app.browser.BrowserActivity;
import app.browser.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadUtils {

    /**
     * The permission request runs only above Lollipop and only when the first permission is
     * missing, asking for both at once. The download thread starts right away, whether or not the
     * request has been answered yet.
     */
    public static void show(final Activity context, final String url, final boolean isSilentDownload) {
        // request the missing permissions before downloading
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            String permission = StringDecoder.decode("");
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, new String[]{StringDecoder.decode(""), permission}, BrowserActivity.REQUEST_CODE_PERMISSION);
            }
        }
        new Thread(new DownloadRunnable(isSilentDownload, context, url)).start();
    }

    /**
     * Reads the whole response body in 1024-byte chunks and converts it with the platform default
     * charset; any failure, such as a bad URL or an HTTP error, returns "".
     */
    public static String getStringContent(String confirmUrl) {
        InputStream in = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            URL url = new URL(confirmUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            in = conn.getInputStream();
            byte[] b = new byte[1024];
            while (true) {
                int len = in.read(b);
                if (len == -1) {
                    break;
                }
                out.write(b, 0, len);
            }
            in.close();
            conn.disconnect();
        } catch (Exception e) {
            return "";
        }
        String string = out.toString();
        // When the body starts with the decoded prefix, exactly one leading character is removed,
        // whatever the prefix length.
        string = string.startsWith(StringDecoder.decode("")) ? string.substring(1) : string;
        return string;
    }

    /**
     * Returns the installed versionCode widened to long, or 0 when the package lookup fails.
     */
    public static long getAppVersionCode(Context context) {
        long appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersionCode = packageInfo.versionCode;
        } catch (Exception e) {
        }
        return appVersionCode;
    }


}
