/*
 * Logging helpers gated on the private DEBUG flag. Nothing in this class assigns it, so it keeps
 * Java's default of false and every method returns without logging.
 */
package app.ads.ui;

import android.util.Log;

public class DebugLog {
	private static boolean DEBUG;

	public static void log(String tag, String msg) {
		log(tag, msg, null);
	}

	/**
	 * With a throwable the message is logged at error level with its stack trace; without one it
	 * is logged at info level.
	 */
	public static void log(String tag, String msg, Throwable throwable) {
		if (DEBUG) {
			if (throwable != null) {
				Log.e(tag, msg, throwable);
			} else {
				Log.i(tag, msg);
			}
		}
	}

	public static void errorLog(String tag, String msg) {
		errorLog(tag, msg, null);
	}

	public static void errorLog(String tag, String msg, Throwable throwable) {
		if (DEBUG) {
			if (throwable != null) {
				Log.e(tag, msg, throwable);
			} else {
				Log.e(tag, msg);
			}
		}
	}

	public static void errorLog(String tag, Throwable throwable) {
		if (DEBUG && throwable != null) {
			// The tag is reused as the message text.
			Log.e(tag, tag, throwable);
		}
	}

	private static final String TAG = "spn";

	/** error level */
	public static void e(String msg) {
		if (DEBUG)
			Log.e(TAG, msg);
	}

	/** error level */
	public static void e(Throwable tr) {
		if (DEBUG)
			Log.e(TAG, "", tr);
	}
}
