/*
 * Passes debug and info lines to Logcat only while ApiConstants.logEnabled is true; otherwise they
 * are dropped.
 */
package com.dallano.ilfy.log;

import android.util.Log;

import com.dallano.ilfy.common.ApiConstants;

public class DebugLog {

	public static void debug(String tag, String msg) {
		if (ApiConstants.logEnabled) {
			Log.d(tag, msg);
		}
	}

	public static void info(String tag, String msg) {
		if (ApiConstants.logEnabled) {
			Log.i(tag, msg);
		}
	}
}
