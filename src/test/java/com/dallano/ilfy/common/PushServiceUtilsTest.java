/*
 * Gives the shadow ActivityManager a list of running services and checks that isPushServiceRunning
 * returns true for the PushServer class in this app's package. It returns false for a class with
 * the same simple name in another package.
 */
package com.dallano.ilfy.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.Collections;


@RunWith(RobolectricTestRunner.class)
public class PushServiceUtilsTest {

	@Test
	public void trueOnlyWhileThisPackagesPushServerRuns() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowActivityManager manager = shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
		// Both entries end in server.PushServer, so a check on the short class name alone would
		// fail the first assertion.
		manager.setServices(Collections.singletonList(service("other.app", "other.app.server.PushServer")));
		assertFalse(PushServiceUtils.isPushServiceRunning(context));

		manager.setServices(Collections.singletonList(service("com.dallano.ilfy", "com.dallano.ilfy.server.PushServer")));
		assertTrue(PushServiceUtils.isPushServiceRunning(context));
	}

	/**
	 * Builds a RunningServiceInfo that carries only the component name; every other field keeps
	 * its default, so the check under test can rely only on the service name.
	 */
	private static ActivityManager.RunningServiceInfo service(String packageName, String className) {
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		info.service = new ComponentName(packageName, className);
		return info;
	}
}
