/*
 * Keeps app settings in a process-wide in-memory table that mirrors one private SharedPreferences
 * file. GetAllConfig has to run first to fill the table, because the getters read only the table
 * and never the file. The setters and ClearConfig change the table first and then commit the same
 * change to the file synchronously.
 */
package app.ads.ui;

import app.browser.StringDecoder;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class ConfigStore {
	/**
	 * Shared by every caller. Each key must be read with the getter that matches the type it was
	 * stored with, because the cached value is cast without a check.
	 */
	public static Hashtable<String, Object> cacheConfig = new Hashtable<String, Object>();

	public static void GetAllConfig(Context context) {
		SharedPreferences config = context.getSharedPreferences(StringDecoder.decode(""),
				Context.MODE_PRIVATE);
		// Copies each stored entry, whatever its type, over any cached value under the same key;
		// keys already cached but absent from the file stay in the table.
		Iterator<?> iter = config.getAll().entrySet().iterator();
		while (iter.hasNext()) {
			@SuppressWarnings("rawtypes")
			Map.Entry tokenData = (Map.Entry) iter.next();
			String key = (String) tokenData.getKey();
			Object obj = tokenData.getValue();
			cacheConfig.put(key, obj);
		}
	}

	public static void SetConfig(Context context, String key, String data) {

		cacheConfig.put(key, data);

		SharedPreferences config = context.getSharedPreferences(StringDecoder.decode(""),
				Context.MODE_PRIVATE);
		Editor editor = config.edit();
		editor.putString(key, data);
		editor.commit();
	}

	public static String GetConfig(Context context, String key) {
		return GetConfig(context, key, "");

	}

	public static String GetConfig(Context context, String key,
			String defaultValue) {
		String value = "";
		// A null key or a key not yet cached yields defaultValue; the two-argument overload passes
		// "", so a missing key comes back as an empty string.
		if (key != null && cacheConfig.containsKey(key)) {
			value = (String) cacheConfig.get(key);
		} else {
			value = defaultValue;
		}
		return value;

	}

	public static void SetConfig(Context context, String key, long valueLong) {

		cacheConfig.put(key, valueLong);
		SharedPreferences config = context.getSharedPreferences(StringDecoder.decode(""),
				Context.MODE_PRIVATE);
		Editor editor = config.edit();
		editor.putLong(key, valueLong);
		editor.commit();
	}

	public static long GetConfig(Context context, String key, long defaultValue) {
		long valueLong = 0;
		if (key != null && cacheConfig.containsKey(key)) {
			// The unboxing cast expects a value stored through the long setter or loaded as a long
			// by GetAllConfig.
			valueLong = (Long) cacheConfig.get(key);
		} else {
			valueLong = defaultValue;
		}
		return valueLong;

	}

	public static void ClearConfig(Context context, String key) {
		// Removing from the cache as well keeps later getters from returning the stale value
		// before the file is reloaded.
		cacheConfig.remove(key);
		SharedPreferences config = context.getSharedPreferences(StringDecoder.decode(""),
				Context.MODE_PRIVATE);
		Editor editor = config.edit();
		editor.remove(key);
		editor.commit();
	}
}
