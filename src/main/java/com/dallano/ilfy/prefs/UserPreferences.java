/*
 * Wraps the SharedPreferences file named in of() with typed put and get calls; each put commits at
 * once.
 */
package com.dallano.ilfy.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallano.ilfy.MyApplication;

/**
 * One named preferences file of the application.
 */
public class UserPreferences {

	private final SharedPreferences preferences;

	private UserPreferences(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public static UserPreferences of(String name) {
		// Needs MyApplication.onCreate to have run, since getInstance is null before it; each call
		// builds a new wrapper over the named file.
		return new UserPreferences(MyApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	public void put(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public void put(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public void put(String key, long value) {
		preferences.edit().putLong(key, value).commit();
	}

	public boolean get(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}

	public long get(String key, long defaultValue) {
		return preferences.getLong(key, defaultValue);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		// Goes through the boolean overload of get, so it reads the same value as get(key,
		// defaultValue).
		return get(key, defaultValue);
	}
}
