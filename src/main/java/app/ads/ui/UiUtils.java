/*
 * Shared UI helpers backed by BrowserApp's handler and context, plus the web text zoom in percent,
 * which starts at 100.
 */
package app.ads.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Process;

import app.browser.BrowserApp;

public class UiUtils {
    // the web view's text zoom in percent
    public static final int NORMAL = 100;
    public static int TEXTSIZE = NORMAL;

    public static Handler getHandler() {
        return BrowserApp.getHandler();
    }

    public static Context getContext() {
        return BrowserApp.getContext();
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    public static void runInMainThread(Runnable runnable) {
        // Runs the task at once when the calling thread id matches the main thread's; from any
        // other thread it is posted to the app's handler and runs later.
        if (Process.myTid() == BrowserApp.getMainThreadId()) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }
    }
}
