/*
 * Static helpers that each start one screen from the shared context field. That field must be
 * assigned before any call, or the call throws a NullPointerException. FLAG_ACTIVITY_NEW_TASK lets
 * the start work from a non-Activity context such as an application or service.
 */
package com.dallano.ilfy.receiver;

import android.content.Context;
import android.content.Intent;

import com.dallano.ilfy.NoFaceActivity;
import com.dallano.ilfy.myzone.RestrickActivity;
import com.dallano.ilfy.myzone.ShieldActivity;

public class ActivityLauncher {

	public static Context context;
	
	public static void openShieldActivity() {
		Intent intent = new Intent(context, ShieldActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public static void openRestrictActivity() {
		Intent intent = new Intent(context, RestrickActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public static void openNoFaceActivity() {
		Intent intent = new Intent(context, NoFaceActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
}
