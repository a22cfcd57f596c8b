/*
 * Drives the whole app inside Robolectric for a set time. It stores a past login and a node URL,
 * opens SplashActivity, then loops, starting every service and screen the app asks for. It prints
 * each new screen, service, notification and toast. The loop also advances the main looper, so
 * delayed work such as SplashActivity's openMain runs.
 */
package com.dallano.ilfy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a user would, with Robolectric as its host: a past login for the uid, the node
 * URL pointing at the push server, the launcher opened. It starts what the app asks to start and
 * prints each screen, notification and toast for the given seconds. Run it as
 * mvn -q test -Dtest=AppStart -Dnode.url=http://127.0.0.1:3000 -Duid=1001 -Dseconds=120
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		String uid = System.getProperty("uid", "1001");
		MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
		// MyApplication.onCreate has already read these preferences by this point, so the same
		// login and uid are also set in memory below.
		application.getSharedPreferences("userinformation", Context.MODE_PRIVATE).edit()
				.putString("node_url", System.getProperty("node.url", "http://127.0.0.1:3000"))
				.putBoolean("login", true).putString("uid", uid).commit();
		application.setLoggedIn(true);
		application.setUid(uid);
		ShadowApplication host = shadowOf(application);
		NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
		// Tracks printed notifications by identity, so each posted object is printed once however
		// long it stays active.
		Set<Notification> shown = Collections.newSetFromMap(new IdentityHashMap<Notification, Boolean>());
		int toasts = 0;
		Robolectric.buildActivity(SplashActivity.class).setup();
		System.out.println("screen " + SplashActivity.class.getName());
		// With the default of 120 seconds, end lies 120000 ms after now.
		long end = System.currentTimeMillis() + 1000 * Long.getLong("seconds", 120);
		while (System.currentTimeMillis() < end) {
			Intent intent;
			while ((intent = host.getNextStartedService()) != null) {
				Class<? extends Service> service = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
				// startCommand(0, 1) delivers the intent with no flags and start id 1.
				Robolectric.buildService(service, intent).create().startCommand(0, 1);
				System.out.println("service " + service.getName());
			}
			while ((intent = host.getNextStartedActivity()) != null) {
				Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				Robolectric.buildActivity(screen, intent).setup();
				System.out.println("screen " + screen.getName());
			}
			for (StatusBarNotification posted : notificationManager.getActiveNotifications()) {
				Notification notification = posted.getNotification();
				if (shown.add(notification)) {
					System.out.println("notification " + posted.getId() + " " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
							+ ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
				}
			}
			// Only the latest toast text is printed, so two toasts within one pass show as one
			// line.
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("toast " + ShadowToast.getTextOfLatestToast());
			}
			// Runs main-thread tasks due in the next 100 ms of looper time; the real sleep then
			// gives other threads actual time to work.
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(100);
		}
	}
}
