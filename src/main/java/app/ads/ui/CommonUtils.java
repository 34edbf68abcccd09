/*
 * Static helpers and shared static state for the browser's ad and UI code: screen size, storage
 * paths, the application context and a URL-to-file-name cache. initApp is meant to run first,
 * since it stores the context, measures the screen, loads config and starts the web and ad SDKs.
 * Storage paths are resolved in two steps: UpdateExternCard fills SDCardDir, then setDecorPath
 * copies it into CurrentAppPath, which is the order permissionSuccessByExternalStorage uses.
 * putEndLocalName and getLocalName share urlFileNameMap, so a name recorded for a URL overrides
 * the name getLocalName would derive from that URL.
 */
package app.ads.ui;

import app.browser.BrowserActivity;
import app.browser.AppConfig;
import app.browser.R;
import app.browser.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class CommonUtils {

    /**
     * Suffix lists that getLocalName tries after fileEnd, image list before video list; within a
     * list the first contained suffix wins, so list order decides ties.
     */
    public static String[] image_end_files, vedio_end_files;

    static {
        image_end_files = new String[]{
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
        };
        vedio_end_files = new String[]{
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
        };
    }

    /**
     * Filled by initScreen during initApp; both stay 0 until then.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Empty until setDecorPath copies SDCardDir into it; from then on it ends with "/".
     */
    public static String CurrentAppPath = "";
    public static boolean isSurportMSC = true;
    /**
     * "/" means storage is not resolved yet; UpdateExternCard only replaces it while it still
     * equals "/", so the first resolved path sticks.
     */
    public static String SDCardDir = "/";

    public static int sStatusBarHight;

    /**
     * Set by initApp; getInstance returns null before that.
     */
    private static Context instance;

    /**
     * Created lazily by putEndLocalName, so getLocalName checks for null because it may run before
     * any name is recorded.
     */
    private static Map<String, String> urlFileNameMap;

    /**
     * Builds a short local file name from a URL: a cached name wins; otherwise the URL is cut just
     * after the first known suffix it contains and the last path segment is kept. Any exception
     * returns originUrl unchanged.
     */
    public static String getLocalName(String originUrl) {
        String fileEnd = StringDecoder.decode("");
        try {
            if (urlFileNameMap != null && urlFileNameMap.containsKey(originUrl)) {
                return urlFileNameMap.get(originUrl);
            }
            // Fallback name when no suffix matches: everything from the last "/" on, query string
            // included and original case kept. A URL with no "/" makes substring(-1) throw, which
            // ends in returning originUrl.
            String url_end = originUrl.substring(originUrl.lastIndexOf("/"));
            String urlMD5 = md5(originUrl);
            boolean hasEnd = false;
            if (originUrl.toLowerCase().contains(fileEnd)) {
                // Matching runs on a lowercase copy, so a matched name comes out lowercase.
                // Example with suffix S: ".../dir/Name" + S + "?a=1" becomes ".../dir/name" + S,
                // whose last segment is "/name" + S.
                String tmp = (originUrl.toLowerCase().substring(0, originUrl.toLowerCase().indexOf(fileEnd)) + fileEnd);
                url_end = tmp.substring(tmp.lastIndexOf("/"));
                // An '=' or '&' in the cut segment means the suffix sat inside a query string, so
                // the segment is no usable name; the URL's hex digest plus the suffix gives a
                // stable name per URL instead.
                if (url_end.contains("=") || url_end.contains("&")) {
                    url_end = urlMD5 + fileEnd;
                }
                hasEnd = true;
            }
            if (!hasEnd) {
                for (int i = 0; i < image_end_files.length; i++) {
                    if (originUrl.toLowerCase().contains(image_end_files[i])) {
                        String name = originUrl.toLowerCase().substring(0, originUrl.toLowerCase().indexOf(image_end_files[i])) + image_end_files[i];
                        String tmp = name.substring(name.lastIndexOf("/"));
                        if (tmp.contains("=") || tmp.contains("&")) {
                            url_end = urlMD5 + image_end_files[i];
                        } else {
                            url_end = tmp;
                        }

                        hasEnd = true;
                        break;
                    }
                }
            }
            if (!hasEnd) {
                for (int i = 0; i < vedio_end_files.length; i++) {
                    if (originUrl.toLowerCase().contains(vedio_end_files[i])) {
                        String name = originUrl.toLowerCase().substring(0, originUrl.toLowerCase().indexOf(vedio_end_files[i])) + vedio_end_files[i];
                        String tmp = name.substring(name.lastIndexOf("/"));
                        if (tmp.contains("=") || tmp.contains("&")) {
                            url_end = urlMD5 + vedio_end_files[i];
                        } else {
                            url_end = tmp;
                        }
                        hasEnd = true;
                        break;
                    }
                }
            }
            String file = url_end;

            // Only the last 30 characters are kept, which bounds the name and keeps its suffix; a
            // 45-character segment keeps characters 15 to 44. The leading "/" counts toward the 30
            // and is then removed, so a cut name has 29 characters.
            if (file.length() > 30) {
                file = file.substring(file.length() - 30, file.length());
            }
            file = file.replace("/", "");
            return file;
        } catch (Exception e) {
        }
        return originUrl;
    }

    /**
     * Records the file name for a URL from a Content-Disposition style value; the first value
     * recorded for a URL is kept and later ones are ignored.
     */
    public static void putEndLocalName(String originUrl, String contentDisposition) {
        if (urlFileNameMap == null) {
            urlFileNameMap = new HashMap<>();
        }
        if (urlFileNameMap.containsKey(originUrl)) {
            return;
        }
        // the file name is the part after '=', without quotes
        if (contentDisposition != null && contentDisposition.contains("=")) {
            // Only the part between the first and second '=' is used, with quotes and ']' removed;
            // for example attachment; filename="a.apk" gives a.apk. A value with no '=', null
            // included, is stored as-is and getLocalName then returns it.
            String[] split = contentDisposition.split("=");
            if (split != null && split.length >= 2) {
                String name = split[1].replace("\"", "").replace("]", "");
                urlFileNameMap.put(originUrl, name);
            }
        } else {
            urlFileNameMap.put(originUrl, contentDisposition);
        }
    }


    /**
     * The context must be a BrowserActivity; any other Context makes the cast throw
     * ClassCastException.
     */
    public static void startDownload(String Url, Context context) {
        ((BrowserActivity) context).down(Url);
    }

    /**
     * Only edits layout params the view already has; a null view or a view without params is left
     * as it is.
     */
    public static void setLayoutParams(View l, int w, int h) {
        if (null != l) {
            ViewGroup.LayoutParams params = l.getLayoutParams();
            if (null != params) {
                params.height = h;
                params.width = w;
                l.setLayoutParams(params);
            }

        }
    }

    /**
     * Builds SDCardDir as external storage root plus "." plus the package name plus "/", e.g. root
     * /storage/x and package p give /storage/x/.p/. Only acts while SDCardDir is still "/" and
     * StorageUtils reports external memory.
     */
    protected static void UpdateExternCard(Context context) {
        if (CommonUtils.SDCardDir.equals("/")) {
            if (StorageUtils.externalMemoryAvailable()) {
                String pkgName = context.getPackageName();
                CommonUtils.SDCardDir = GetFilePath(Environment.getExternalStorageDirectory())
                        + "." + pkgName + "/";
            }
        }
    }

    /**
     * Adds a trailing "/" when missing so the result can be joined directly with a name.
     */
    private static String GetFilePath(File file) {
        String tmpApk = file.getPath();
        if (!tmpApk.endsWith("/")) {
            tmpApk += "/";
        }
        return tmpApk;
    }

    /**
     * Copies SDCardDir into CurrentAppPath and makes it end with "/"; returns early when there is
     * no external storage directory or no context, leaving CurrentAppPath as it was.
     */
    public static void setDecorPath(Context context, boolean isForce) {
        if (Environment.getExternalStorageDirectory() == null) {
            return;
        }

        if (context == null) {
            return;
        }
        CurrentAppPath = SDCardDir;
        if (CurrentAppPath == null) {
            return;
        }
        if (!CurrentAppPath.endsWith("/")) {
            CurrentAppPath += "/";
        }

    }


    /**
     * UpdateExternCard must run first; otherwise setDecorPath would copy the unresolved "/" into
     * CurrentAppPath.
     */
    public static void permissionSuccessByExternalStorage(Context context) {
        CommonUtils.UpdateExternCard(context);
        CommonUtils.setDecorPath(context, true);
    }

    /**
     * Reads the size of the default display and the status bar height from StatusBarUtils into the
     * shared static fields.
     */
    private static void initScreen(Context context) {
        screenWidth = context.getSystemService(WindowManager.class).getDefaultDisplay().getWidth();
        screenHeight = context.getSystemService(WindowManager.class).getDefaultDisplay().getHeight();
        sStatusBarHight = StatusBarUtils.getStatusHeight(context);
    }


    /**
     * With an Activity the toast is posted through runOnUiThread, so callers on worker threads can
     * use it; a plain Context shows the toast on the calling thread.
     */
    public static void showToast(Context context, String text) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new ToastRunnable(context, text));
        } else {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    public static void openUrl(Context context, String url) {

    }

    public static Context getInstance() {
        return instance;
    }

    /**
     * instance is stored first so getInstance already works during the later steps. The ad SDKs
     * start only when AppConfig.replaceflag_IS_SHOW_AD is set; TTAdSdk gets a null init callback
     * and direct downloads limited to Wi-Fi.
     */
    public static void initApp(Context application) {

        CommonUtils.instance = application;

        initScreen(application);

        ConfigStore.GetAllConfig(application);

        // no reports to the SDK's servers: nothing leaves the machine
        Map<String, Object> tbsSettings = new HashMap<>();
        tbsSettings.put(QbSdk.KEY_SET_SENDREQUEST_AND_UPLOAD, "false");
        QbSdk.initTbsSettings(tbsSettings);
        // The settings map is passed before initX5Environment starts X5 setup; X5InitCallback
        // receives the init results.
        QbSdk.initX5Environment(application, new X5InitCallback());

        if (AppConfig.replaceflag_IS_SHOW_AD) {
            AdManager.init(application);
            TTAdSdk.init(application, new TTAdConfig.Builder()
                    .appId(AppConfig.replaceflag_CSJ_APP_KEY)
                    .useTextureView(false)
                    .appName(application.getString(R.string.app_name))
                    .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(true)
                    .directDownloadNetworkType(new int[]{TTAdConstant.NETWORK_STATE_WIFI})
                    .supportMultiProcess(true)
                    .build(),null);
        }
    }

    /**
     * Returns the manifest meta-data string for mateName, or "" when the entry is missing or the
     * lookup fails; an app without meta-data gives a null metaData, whose NullPointerException is
     * caught and also yields "".
     */
    public static String getMetaData(Context context, String mateName) {
        //metaData
        String meta = "";
        ApplicationInfo appInfo;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            meta = appInfo.metaData.getString(mateName, "");
        } catch (Exception e) {
        }
        return meta;
    }



    /**
     * MD5算法实现
     */
    public static String md5(final String param) {
        MessageDigest md = null;
        String algorithm = "";
        // Null or empty input returns "" without hashing; a NoSuchAlgorithmException also ends in
        // "".
        if (TextUtils.isEmpty(param)) {
            return "";
        }
        try {
            md = MessageDigest.getInstance(algorithm);
            byte[] bytes = md.digest(param.getBytes());
            String result = "";
            int bytesSize = bytes.length;
            for (int i = 0; i < bytesSize; i++) {
                // Masking with 0xFF turns the signed byte into 0..255 and short results get a
                // leading zero, so byte -1 gives "ff" and byte 10 gives "0a"; the uppercased
                // result has two characters per digest byte.
                String temp = Integer.toHexString(bytes[i] & 0xFF);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }



    /**
     * Recycles the bitmap of a BitmapDrawable background; other background types are untouched.
     * The view still holds the drawable afterwards, so it must not be drawn with that background
     * again.
     */
    public static void releaseImageViewResouce(View imageViewBg) {
        if (imageViewBg == null) {
            return;
        }

        Drawable background = imageViewBg.getBackground();
        if (background != null) {
            if (background instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * Defaults to starting the target as the root of a fresh task.
     */
    public static void goActivity(Activity activity, Class<?> next) {
        goActivity(activity, next, true);
    }

    /**
     * With flag true, NEW_TASK plus CLEAR_TASK clears the current task before the target starts,
     * which also lets a non-Activity context start it. A null context is ignored, and any launch
     * exception is printed and swallowed.
     */
    public static void goActivity(Context activity, Class<?> next, boolean flag) {
        if (activity == null) {
            return;
        }
        try {
            Intent intent = new Intent(activity, next);
            if (flag) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
