/*
 * Checks SplashActivity's two paths. With a network it starts PushServer and opens
 * MainActivityGroup after the delay; without one it waits until a connectivity broadcast reports
 * the network back.
 */
package com.dallano.ilfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dallano.ilfy.server.PushServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void startsPushServerAndOpensMainScreen() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(PushServer.class.getName(), service.getComponent().getClassName());
		// 600 ms of looper time must cover ApiConstants.delayMillis for openMain to have run and
		// finished the splash screen.
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertEquals(MainActivityGroup.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void waitsForNetworkUntilItComesBack() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so that the same network can be restored after the offline phase.
		NetworkInfo network = manager.getActiveNetworkInfo();
		// With no active network, isNetworkAvailable returns false, so onCreate sets
		// waitingForNetwork and openMain keeps reposting itself.
		shadowOf(manager).setActiveNetworkInfo(null);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());

		shadowOf(manager).setActiveNetworkInfo(network);
		// The broadcast lets ConnectionChangeReceiver clear waitingForNetwork, after which the
		// next openMain run starts the main screen.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertEquals(MainActivityGroup.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
