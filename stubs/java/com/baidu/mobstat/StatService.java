/*
 * Stand-in for the Baidu mobile analytics SDK (an outside service that is not served here).
 * It only logs each event that the app counts.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

	public static void onEvent(Context context, String eventId, String label, int count) {
		Log.i("StatService", "event " + eventId + " label " + label + " count " + count);
	}
}
