/*
 * Process-wide setup that runs before any activity. It loads the app configuration, starts the
 * file downloader and may pre-initialise analytics. It then publishes static handles that other
 * classes read: the instance, the main thread id, a main-thread Handler and the screen density.
 * Until onCreate has run, the static getters return null or zero, and getInstance throws
 * IllegalStateException.
 */
package app.browser;

import app.ads.ui.CommonUtils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Process;

import androidx.multidex.MultiDex;

import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.commonsdk.UMConfigure;

/**
 * @description: 浏览器Application
 */
public class BrowserApp extends Application {
    public static boolean isInitialized = false;
    public static boolean showAds = true;
    //屏幕像素密度
    public static float density;
    public static int requestCodeStorage = 332341;
    public static int requestCodeLocation = 33221;
    public static int requestCodeCamera = 33231;
    //主线程Handler
    private static Handler mainHandler;
    private static BrowserApp instance;
    private static int mainThreadId;
    public static Handler getHandler() {
        return mainHandler;
    }
    public static Context getContext() {
        return getInstance();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex is installed in attachBaseContext so the secondary dex files are loaded before
        // onCreate touches classes in them.
        MultiDex.install(this);
    }
    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static BrowserApp getInstance() {
        if(instance==null){
            throw new IllegalStateException();
        }
        return instance;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // AppConfig.init runs first because the analytics check just below reads its key from
        // AppConfig.
        AppConfig.init();
        FileDownloader.init(getApplicationContext());
        // An empty app key skips analytics pre-initialisation entirely.
        if(!AppConfig.replaceflag_UMENG_APPKEY.equals("")){
            UMConfigure.preInit(this,AppConfig.replaceflag_UMENG_APPKEY,getString(R.string.dccacegaebs));
        }
        instance = this;//application保存到实例中去。
        mainThreadId = Process.myTid();
        // The Handler is created inside onCreate, which runs on the main thread, so it posts to
        // the main looper.
        mainHandler = new Handler();
        density = getResources().getDisplayMetrics().density;
        CommonUtils.initApp(this);
    }

}
