/*
 * True only when external storage is mounted with read and write access.
 */
package app.ads.ui;

import android.os.Environment;

public class StorageUtils {

    public static boolean externalMemoryAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
