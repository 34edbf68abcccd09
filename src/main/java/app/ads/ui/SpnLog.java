/*
 * Level-filtered logging under the tag "spn". Each method logs only when mDebuggable is at or
 * above that method's level. With AppFlags.DEBUG set, the threshold is LEVEL_ERROR, so every level
 * from verbose through error passes; with it off, LEVEL_NONE blocks them all.
 */
package app.ads.ui;

import app.browser.config.AppFlags;

import android.util.Log;

public class SpnLog {

    public final static int LEVEL_NONE = 0;

    private final static int LEVEL_VERBOSE = 1;

    private final static int LEVEL_DEBUG = 2;

    private final static int LEVEL_INFO = 3;

    private final static int LEVEL_WARN = 4;

    private final static int LEVEL_ERROR = 5;

    /**
     * Fixed when the class loads. For example, DEBUG true gives 5, and 5 >= 1 lets v() log; DEBUG
     * false gives 0, and 0 >= 5 fails even for e().
     */
    private static int mDebuggable = (AppFlags.DEBUG ? LEVEL_ERROR : LEVEL_NONE);

    private static final String TAG = "spn";

    /** verbose level */
    public static void v(String msg) {
        if (mDebuggable >= LEVEL_VERBOSE)
            Log.v(TAG, msg);
    }

    /** debug level */
    public static void d(String msg) {
        if (mDebuggable >= LEVEL_DEBUG)
            Log.d(TAG, msg);
    }

    /** info level */
    public static void i(String msg) {
        if (mDebuggable >= LEVEL_INFO)
            Log.i(TAG, msg);
    }

    /** warn level */
    public static void w(String msg) {
        if (mDebuggable >= LEVEL_WARN)
            Log.w(TAG, msg);
    }

    /** warn level */
    public static void w(Throwable tr) {
        if (mDebuggable >= LEVEL_WARN)
            Log.w(TAG, "", tr);
    }

    /** warn level */
    public static void w(String msg, Throwable tr) {
        // A null message suppresses this call even when the level passes, unlike w(Throwable),
        // which logs with an empty message.
        if (mDebuggable >= LEVEL_WARN && null != msg)
            Log.w(TAG, msg, tr);
    }

    /** error level */
    public static void e(String msg) {
        if (mDebuggable >= LEVEL_ERROR)
            Log.e(TAG, msg);
    }

    /** error level */
    public static void e(Throwable tr) {
        if (mDebuggable >= LEVEL_ERROR)
            Log.e(TAG, "", tr);
    }

    /** error level */
    public static void e(String msg, Throwable tr) {
        // Same null-message rule as the warn overload: e(Throwable) is the way to log an exception
        // without text.
        if (mDebuggable >= LEVEL_ERROR && null != msg)
            Log.e(TAG, msg, tr);
    }
}
