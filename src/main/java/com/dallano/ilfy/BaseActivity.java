/*
 * Every screen registers itself here. onCreate adds it to a static list of open screens and, once
 * a main screen exists, records it as the application's secondary screen. onResume makes it the
 * current screen, and onDestroy undoes each record only where it still points to this screen. Push
 * handling calls handlePushType and refreshState on a screen MyApplication holds. The static
 * helpers work from anywhere: closeAllActivities finishes every listed screen, clearSession drops
 * the stored uid, and clearCache empties both image caches.
 */
package com.dallano.ilfy;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallano.ilfy.receiver.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen. It keeps the list of open screens and tells the application which one is
 * current, so that the push code can reach it.
 */
public class BaseActivity extends Activity {

	public static WebView firstWebView;
	public static WebView secondWebView;
	public static WebView thirdWebView;
	public static WebView fourthWebView;

	/**
	 * Holds every screen from its onCreate to its onDestroy, in creation order; it is static, so
	 * it spans all screens of the process.
	 */
	private static final List<Activity> openActivities = new ArrayList<Activity>();
	private static boolean forcedLogout;

	protected MyApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (MyApplication) getApplication();
		openActivities.add(this);
		// MainActivityGroup calls this onCreate before it registers itself as the main screen, so
		// on first launch getMainActivity is still null and the main screen never becomes its own
		// secondary screen.
		if (application.getMainActivity() != null && application.getMainActivity() != this) {
			application.setSecondaryActivity(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		application.setCurrentActivity(this);
	}

	@Override
	protected void onDestroy() {
		openActivities.remove(this);
		// Clearing only when the field still points here keeps a newer screen's registration from
		// being wiped when an older screen is destroyed.
		if (application.getCurrentActivity() == this) {
			application.setCurrentActivity(null);
		}
		if (application.getSecondaryActivity() == this) {
			application.setSecondaryActivity(null);
		}
		super.onDestroy();
	}

	/** Shows the new-message mark while the login state says that a message came in. */
	public void refreshState() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				View mark = findViewById(R.id.new_mark);
				if (mark != null) {
					String state = application.getLoginState();
					mark.setVisibility("1".equals(state) || "3".equals(state) ? View.VISIBLE : View.GONE);
				}
			}
		});
	}

	public void handlePushType(String type) {
		if ("1".equals(type)) {
			ActivityLauncher.openShieldActivity();
		} else if ("2".equals(type)) {
			// Forced logout while the app is in the background.
			closeAllActivities();
			setForcedLogout(true);
		} else if ("3".equals(type)) {
			ActivityLauncher.openNoFaceActivity();
		} else if ("999".equals(type)) {
			ActivityLauncher.openRestrictActivity();
		}
	}

	public static void finishSecondaryActivity() {
		Activity secondary = MyApplication.getInstance().getSecondaryActivity();
		if (secondary != null) {
			secondary.finish();
		}
	}

	public boolean isAppForeground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				// Only the first process named after the package decides the result; no match, or
				// a null process list, gives false.
				if (process.processName.equals(context.getPackageName())) {
					return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}

	public static void clearSession() {
		MyApplication application = MyApplication.getInstance();
		application.getSharedPreferences("userinformation", MODE_PRIVATE).edit().remove("uid").commit();
		application.setUid(null);
	}

	public static void clearCache() {
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}

	public static void closeAllActivities() {
		// Walks a copy, so an onDestroy removing a screen cannot change the list while the loop
		// runs.
		for (Activity activity : new ArrayList<Activity>(openActivities)) {
			activity.finish();
		}
	}

	public static void setForcedLogout(boolean forced) {
		forcedLogout = forced;
	}
}
