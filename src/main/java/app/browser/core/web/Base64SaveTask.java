/*
 * Saves a base64 payload, such as a data URI, to a file and reports the outcome by toast. run()
 * checks permissions and derives a file name from fileName or from the payload's MIME type. It
 * then decodes the text after the first comma to disk through Base64FileUtils, may rename the file
 * by its detected type, and passes the file to AppConfig.installApk. Any Exception along the way
 * ends in one error toast.
 */
package app.browser.core.web;

import app.browser.R;
import app.browser.AppConfig;
import com.browser.app.common.Base64FileUtils;
import app.ads.ui.ToastUtils;
import com.browser.app.util.FileTypeHelper;
import app.browser.BrowserActivity;
import app.browser.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.app.ActivityCompat;

import java.io.File;

class Base64SaveTask implements Runnable {
    final Context context;
    final String fileName;
    final String imgBase64;

    Base64SaveTask(Context context, String fileName, String imgBase64) {
        this.context = context;
        this.fileName = fileName;
        this.imgBase64 = imgBase64;
    }

    @Override
    public void run() {
        String tmpFileExt = StringDecoder.decode("");
        String permission = StringDecoder.decode("");
        String targetPath = StringDecoder.decode("");
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP
                    && ActivityCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                String[] mPermissionList = new String[]{
                        StringDecoder.decode(""), permission};
                ActivityCompat.requestPermissions((Activity) context, mPermissionList, BrowserActivity.REQUEST_CODE_PERMISSION);
            }
            // requestPermissions does not wait for the user's answer, so this check runs at once
            // and returns while access is still missing. The context must be a BrowserActivity, or
            // the cast throws into the catch below.
            if (!((BrowserActivity) context).checkPermission()) return;
            String name = new File(fileName).getName();
            String errorMsg = StringDecoder.decode("");
            // With no name, the extension comes from the MIME type. In "data:image/png;base64,..."
            // the text before ';' is "data:image/png", cutting after the ':' gives "image/png",
            // and MimeTypeMap returns "png".
            if (name.equals("")) {
                String mimeType = imgBase64.substring(0, imgBase64.indexOf(";")).substring(imgBase64.indexOf(":") + 1);
                String type = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                if (type == null) {
                    ToastUtils.showLongToast(context, errorMsg);
                    return;
                }
                name = WebViewHelper.getRandomString(4) + "." + type;
            }
            // Names without a dot, and the bare "." and "..", are refused before anything is
            // written.
            if (!name.contains(".") || name.equals(".") || name.equals("..")) {
                ToastUtils.showLongToast(context, errorMsg);
                return;
            }
            String data = imgBase64;
            // Without a comma the whole string is decoded as it is; with one, only the part after
            // the first comma is decoded.
            if (data.contains(",")) {
                try {
                    data = imgBase64.substring(imgBase64.indexOf(",") + 1);
                } catch (OutOfMemoryError e) {
                    ToastUtils.showLongToast(context,
                            StringDecoder.decode(""));
                    return;
                }
            }
            File f = new File(StringDecoder.decode(""));
            if (!f.exists()) f.mkdirs();
            targetPath += name;
            Base64FileUtils.DecodeFile(data, targetPath);
            File imgFile = new File(targetPath);
            // A path ending in tmpFileExt gets that part replaced by the type FileTypeHelper reads
            // from the written file. imgFile and targetPath then follow the rename, so the toast
            // and installApk use the new path.
            if (targetPath.endsWith(tmpFileExt)) {
                FileTypeHelper typeUtil = new FileTypeHelper(context);
                String newPath = targetPath.replace(tmpFileExt, "." + typeUtil.getFileType(imgFile));
                File file2 = new File(newPath);
                imgFile.renameTo(file2);
                imgFile = file2;
                targetPath = newPath;
            }
            ToastUtils.showLongToast(context,
                    String.format(context.getString(R.string.file_saved_format), targetPath));
            AppConfig.installApk(context, imgFile);
        } catch (Exception e) {
            ToastUtils.showLongToast(context,
                    StringDecoder.decode(""));
        }
    }
}
