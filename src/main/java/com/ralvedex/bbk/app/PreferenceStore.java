package com.ralvedex.bbk.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单的SharedPreferences存取工具
 * <p>
 * Every value is a string kept in one private preferences file, so it survives a process
 * restart. The application context is used, so any Context may be passed.
 */
public class PreferenceStore {

	private static final String PREFS_NAME = "preference_store";

	private PreferenceStore() {
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Stores value under key. A null value removes the key.
	 */
	public static void saveString(Context context, String key, String value) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		if (value == null) {
			editor.remove(key);
		} else {
			editor.putString(key, value);
		}
		editor.commit();
	}

	/**
	 * Returns the value stored under key, or "" when nothing is stored.
	 */
	public static String getString(Context context, String key) {
		return getPreferences(context).getString(key, "");
	}

	public static void remove(Context context, String key) {
		getPreferences(context).edit().remove(key).commit();
	}
}
