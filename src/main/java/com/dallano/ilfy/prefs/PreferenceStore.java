/*
 * Static helpers that write and read single values in the "userinformation" file, choosing the
 * typed SharedPreferences call from the value's class or the requested class.
 */
package com.dallano.ilfy.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed values in "userinformation". An absent value reads as 0, 0L, false or "".
 */
public class PreferenceStore {

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("userinformation", Context.MODE_PRIVATE);
	}

	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = preferences(context).edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof String) {
			editor.putString(key, (String) value);
		}
		// Commit runs even when no branch matched, so a Double or null value writes nothing but
		// still returns after an empty synchronous commit.
		editor.commit();
	}

	public static Object get(Context context, String key, Class<?> type) {
		SharedPreferences preferences = preferences(context);
		if (type == Integer.class) {
			return preferences.getInt(key, 0);
		} else if (type == Long.class) {
			return preferences.getLong(key, 0L);
		} else if (type == Boolean.class) {
			return preferences.getBoolean(key, false);
		}
		// Any other class, String.class included, reads as a string.
		return preferences.getString(key, "");
	}
}
