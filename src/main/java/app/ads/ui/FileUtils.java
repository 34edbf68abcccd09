/*
 * Stateless static helpers for choosing the app's cache directory, adding an image to the system
 * gallery, formatting byte counts with 1024-based scaling, and totalling a folder's size
 * recursively.
 */
package app.ads.ui;

import app.browser.StringDecoder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils
{

    /**
     * Uses the external cache directory when isSdCardAvailable passes, otherwise the app's
     * internal cache directory.
     */
    public static String createRootPath(Context context)
    {
        // 获取 sd 卡路径
        String cacheRootPath = "";
        if (isSdCardAvailable())
            // /storage/emulated/0/Android/data/<application package>/cache
            cacheRootPath = context.getExternalCacheDir().getPath();
        else
            // /data/data/<application package>/cache
            cacheRootPath = context.getCacheDir().getPath();
        return cacheRootPath;
    }


    public static void addToMediaStore(Context context, File saveFile)
    {
        // 其次把文件插入到系统图库
        try
        {
            // A failed insert is only printed, so the broadcast below still runs.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    saveFile.getAbsolutePath(), saveFile.getName(), null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // 最后通知图库更新
        Uri uri = Uri.fromFile(saveFile);
        // Broadcasts the file's URI under a decoded action so the gallery can pick up the change.
        context.sendBroadcast(new Intent(StringDecoder.decode(""), uri));
    }


    /**
     * Divides by powers of 1024 and takes the first branch whose bound exceeds the size; for
     * example, 1536 bytes lands in the second branch and formats 1536 / 1024.0 = 1.5.
     */
    public static String formatFileSize(long sizeBytes)
    {
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(""));
        // Zero is handled before any formatting.
        if (sizeBytes == 0)
        {
            return "";
        }
        else if (sizeBytes < 1024L)
        {
            return df.format((double) sizeBytes) + "";
        }
        else if (sizeBytes < 1048576L)
        {
            return df.format(sizeBytes / 1024.0) + "";
        }
        else if (sizeBytes < 1073741824L)
        {
            return df.format(sizeBytes / 1048576.0) + "";
        }
        else
        {
            return df.format(sizeBytes / 1073741824.0) + "";
        }
    }


    /**
     * 检查是否存在SD卡
     */
    public static boolean isSdCardAvailable()
    {
        return StringDecoder.decode("").equals(Environment.getExternalStorageState());
    }


    /**
     * 获取文件夹大小.
     */
    public static long getFolderSize(String folderPath) throws Exception
    {
        long size = 0;
        File folder = new File(folderPath);
        try
        {
            // listFiles returns null for a missing path or a non-directory; the exception this
            // causes is caught below, and 0 is returned.
            File[] fileList = folder.listFiles();
            // Directories recurse and plain files add their length; a failure inside a nested call
            // is caught there, so that folder's partial total is still added.
            for (int i = 0; i < fileList.length; i++)
            {
                if (fileList[i].isDirectory())
                    size += getFolderSize(fileList[i].getAbsolutePath());
                else
                    size += fileList[i].length();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return size;
    }

}
