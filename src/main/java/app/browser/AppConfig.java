/*
 * Holds the app's switches and strings as static fields that init fills with fixed values. Until
 * init runs, the strings are null and the flags are false, so init must come before any reader
 * such as AdManager or the long-press listener. installApk opens a file with the system viewer.
 * The file's extension picks a MIME type, and the file is shared through the FileProvider whose
 * authority is the package name.
 */
package app.browser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The app's configuration: the switches (replaceflag_*) that the build sets, given their values by init().
 * The home page is a setting: the system property "browser.home".
 */
public class AppConfig {
	public static final String KEY_TEXT_SIZE = "text_size";
	public static final String KEY_NO_HISTORY = "no_history";
	// 0 loads images, 1 loads them on Wi-Fi only, anything else loads none
	public static int imageLoadMode;

	public static String replaceflag_mHomeUrl;
	/**
	 * Ends in wd= so that a query can be appended straight after it.
	 */
	public static String replaceflag_search_engine_baidu;
	public static String replaceflag_UserAgent;
	public static String replaceflag_STATUSBARCOLOR;
	public static String replaceflag_UMENG_APPKEY;
	public static String replaceflag_CSJ_APP_KEY;
	public static String replaceflag_splashAdId;
	public static String replaceflag_infoFlowAd;
	/**
	 * Kept as a string; init sets it to 0.
	 */
	public static String replaceflag_POPVEDIOAD_SPAN;
	public static String replaceflag_TIPS_DIALOG_INFO;
	public static String replaceflag_TIPS_DIALOG_URL;
	public static String replaceflag_CHECKVERSION_URL;
	public static String replaceflag_REGMACHINE_TIPS;
	public static String replaceflag_REGMACHINE_SECRET;
	public static boolean replaceflag_IS_SHOW_WELCOME;
	public static boolean replaceflag_IS_SHOW_REGLAWS;
	public static boolean replaceflag_IS_SHOW_COUNTER;
	public static boolean replaceflag_IS_SHOW_AD;
	public static boolean replaceflag_IS_SHOWADTIME;
	public static boolean replaceflag_IS_SHOW_TIPSDIALOG;
	public static boolean replaceflag_IS_CAN_CANCEL_TIPSDIALOG;
	public static boolean replaceflag_IS_SHOW_CHECKVERSION;
	public static boolean replaceflag_CHECKVERSION_EVERYTIME;
	public static boolean replaceflag_IS_SHOW_REGMACHINE;
	public static boolean replaceflag_IS_SHOW_PERMISSION_ONLOAD;
	public static boolean replaceflag_IS_SHOW_TOP_SEARCHBAR;
	public static boolean replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR;
	public static boolean replaceflag_IS_SHOW_EXITDIALOG;
	public static boolean replaceflag_IS_SHOW_DIRECTION;
	public static boolean replaceflag_IS_WEB_DOWNPULL;
	public static boolean replaceflag_IS_VERTICAL;
	public static boolean replaceflag_IS_FULL_SCREEN;
	public static boolean replaceflag_IS_FULLVIDEO_INBROWSER;
	public static boolean replaceflag_IS_ALLOW_CAPTURE;
	public static boolean replaceflag_IS_ALLOW_DOWNLOAD;
	public static boolean replaceflag_IS_CAN_COPY;

	public static void init() {
		// The home page comes from the browser.home system property and falls back to a local
		// address on port 8080 when that property is unset.
		replaceflag_mHomeUrl = System.getProperty("browser.home", "http://127.0.0.1:8080/");
		replaceflag_search_engine_baidu = "https://www.baidu.com/s?wd=";
		replaceflag_UserAgent = "";
		replaceflag_STATUSBARCOLOR = "#3F51B5";
		replaceflag_UMENG_APPKEY = "browser";
		replaceflag_CSJ_APP_KEY = "browser";
		replaceflag_splashAdId = "splash";
		replaceflag_infoFlowAd = "info_flow";
		replaceflag_POPVEDIOAD_SPAN = "0";
		replaceflag_TIPS_DIALOG_INFO = "";
		replaceflag_TIPS_DIALOG_URL = "";
		replaceflag_CHECKVERSION_URL = "";
		replaceflag_REGMACHINE_TIPS = "";
		replaceflag_REGMACHINE_SECRET = "";
		replaceflag_IS_SHOW_WELCOME = true;
		replaceflag_IS_SHOW_REGLAWS = true;
		replaceflag_IS_SHOW_COUNTER = true;
		// Ads are off after init, so AdManager.showFullAd returns before loading anything.
		replaceflag_IS_SHOW_AD = false;
		replaceflag_IS_SHOWADTIME = true;
		replaceflag_IS_SHOW_TIPSDIALOG = false;
		replaceflag_IS_CAN_CANCEL_TIPSDIALOG = true;
		replaceflag_IS_SHOW_CHECKVERSION = false;
		replaceflag_CHECKVERSION_EVERYTIME = false;
		replaceflag_IS_SHOW_REGMACHINE = true;
		replaceflag_IS_SHOW_PERMISSION_ONLOAD = false;
		replaceflag_IS_SHOW_TOP_SEARCHBAR = true;
		replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR = true;
		replaceflag_IS_SHOW_EXITDIALOG = true;
		replaceflag_IS_SHOW_DIRECTION = true;
		replaceflag_IS_WEB_DOWNPULL = false;
		replaceflag_IS_VERTICAL = true;
		replaceflag_IS_FULL_SCREEN = false;
		replaceflag_IS_FULLVIDEO_INBROWSER = false;
		replaceflag_IS_ALLOW_CAPTURE = true;
		replaceflag_IS_ALLOW_DOWNLOAD = true;
		// With copying allowed, the long-press listener lets presses that are not on images reach
		// the web view.
		replaceflag_IS_CAN_COPY = true;
	}

	/** Opens a file with the system's viewer for its type, through the FileProvider. */
	public static void installApk(Context context, File file) {
		String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Read permission lets the viewer open the content URI, and NEW_TASK allows starting from
		// a context that is not an activity.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// The authority passed is the package name, so the provider declared for the app must
			// use that same authority.
			intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName(), file), type == null ? "*/*" : type);
			context.startActivity(intent);
		} catch (ActivityNotFoundException | IllegalArgumentException e) {
			// no viewer for this type, or the file is outside the FileProvider's paths
		}
	}
}
