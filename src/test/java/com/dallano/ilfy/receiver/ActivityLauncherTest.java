/*
 * Calls each static opener in ActivityLauncher and checks that the application context started the
 * matching screen with FLAG_ACTIVITY_NEW_TASK set.
 */
package com.dallano.ilfy.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dallano.ilfy.NoFaceActivity;
import com.dallano.ilfy.myzone.RestrickActivity;
import com.dallano.ilfy.myzone.ShieldActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class ActivityLauncherTest {

	@Test
	public void opensEachScreenFromTheApplication() {
		ActivityLauncher.openShieldActivity();
		assertOpened(ShieldActivity.class);
		ActivityLauncher.openRestrictActivity();
		assertOpened(RestrickActivity.class);
		ActivityLauncher.openNoFaceActivity();
		assertOpened(NoFaceActivity.class);
	}

	private static void assertOpened(Class<?> screen) {
		// getNextStartedActivity removes the intent it returns, so each call sees the next launch
		// in the order the openers ran.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Masking with the flag tests only that bit and ignores any other flags on the intent.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}
}
