package com.dallano.ilfy.share;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.dallano.ilfy.R;

/**
 * What is being shared, and the notice once a share went through.
 */
public class SharePage {

	public static String shareInfo;

	public static void onShareSuccess(Context context, String info, Activity activity) {
		Toast.makeText(context, R.string.share_success, Toast.LENGTH_SHORT).show();
	}
}
