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

	public static PrefsHelper getInstance() {
		if (instance == null)
			instance = new PrefsHelper();
		return instance;
	}

	public String getString(String key, Context context) {

		preferences = context.getSharedPreferences("userinformation",
				Context.MODE_APPEND);
		String return_message = preferences.getString(key, "");
		return return_message;

	}

	public synchronized void putBoolean(String key, boolean info, Context context) {
		preferences = context.getSharedPreferences("userinformation",
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, info);
		editor.commit();

	}

	public void saveAll(Map vals, String md5Text, Context context, Map vals2) {
		try {
			preferences = context.getSharedPreferences(md5Text, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			if (vals != null && vals.size() != 0) {
				Set entrys = vals.entrySet();
				Iterator itr = entrys.iterator();
				while (itr.hasNext()) {
					Map.Entry entry = (Map.Entry) itr.next();
					editor.putString((String) entry.getKey(), (String) entry.getValue());
				}
			}
			if (vals2 != null && vals2.size() != 0) {
				Set entrys2 = vals2.entrySet();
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
		boolean return_message = preferences.getBoolean(key, false);
		return return_message;
	}

}
