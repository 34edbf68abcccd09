/*
 * Reports whether a connected active network exists and, along the way, updates the static
 * isWifiAvailable flag, which is only as current as the last call.
 */
package app.ads.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static boolean isWifiAvailable;

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        isWifiAvailable = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        return info != null && info.isConnected();
    }
}
