/*
 * Reads and writes values in the app's private preferences file named settings, fetching the
 * SharedPreferences from the given context on each call.
 */
package app.ads.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class SpHelper {
    private static final String NAME = "settings";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply saves in the background without blocking, and a read made right after still sees
        // the new value.
        sp(context).edit().putInt(key, value).apply();
    }
}
