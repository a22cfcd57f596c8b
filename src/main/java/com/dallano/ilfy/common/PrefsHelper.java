/*
 * Reads and writes key-value pairs in SharedPreferences through a lazily created shared instance.
 * The single-key methods always use the file named "userinformation". saveAll writes any number of
 * string and boolean entries to a file named by the caller in one commit. Every call reopens the
 * preferences and stores them in a static field shared by all callers.
 */
package com.dallano.ilfy.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PrefsHelper {
	private static PrefsHelper instance;
	private static SharedPreferences preferences;

	public PrefsHelper() {
	}

	/**
	 * Created on the first call. The constructor is public too, so other instances can exist, but
	 * all of them share the same static preferences field.
	 */
	public static PrefsHelper getInstance() {
		if (instance == null)
			instance = new PrefsHelper();
		return instance;
	}

	public String getString(String key, Context context) {

		preferences = context.getSharedPreferences("userinformation",
				Context.MODE_APPEND);
		// A missing key reads as the empty string.
		return preferences.getString(key, "");

	}

	public synchronized void putBoolean(String key, boolean info, Context context) {
		preferences = context.getSharedPreferences("userinformation",
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, info);
		// commit writes synchronously and returns whether it succeeded; that result is not checked
		// here.
		editor.commit();

	}

	/**
	 * Takes raw maps. Each string-map value must be a String and each boolean-map value a Boolean,
	 * or the cast throws, the exception is caught and printed, and nothing is committed. A null or
	 * empty map is skipped.
	 */
	public void saveAll(Map stringValues, String prefsName, Context context, Map booleanValues) {
		try {
			preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			if (stringValues != null && stringValues.size() != 0) {
				Set entrys = stringValues.entrySet();
				Iterator itr = entrys.iterator();
				while (itr.hasNext()) {
					Map.Entry entry = (Map.Entry) itr.next();
					editor.putString((String) entry.getKey(), (String) entry.getValue());
				}
			}
			if (booleanValues != null && booleanValues.size() != 0) {
				Set entrys2 = booleanValues.entrySet();
				Iterator itr2 = entrys2.iterator();
				while (itr2.hasNext()) {
					Map.Entry entry2 = (Map.Entry) itr2.next();
					editor.putBoolean((String) entry2.getKey(),
							((Boolean) entry2.getValue()).booleanValue());
				}
			}
			editor.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public boolean getBoolean(String key, Context context) {
		preferences = context.getSharedPreferences("userinformation",
				Context.MODE_APPEND);
		// A missing key reads as false.
		return preferences.getBoolean(key, false);
	}

}
