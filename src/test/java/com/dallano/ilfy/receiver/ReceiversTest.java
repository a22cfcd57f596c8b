/*
 * Sends system and app broadcasts through the application and checks what the receivers do.
 * Connectivity changes clear SplashActivity's waiting flag, post a ConnectionStateEvent on the
 * default EventBus while logged in, and drop the shared WebViews when the active network is
 * disconnected. Screen on asks for a reconnect only while the PushServer socket is down, and
 * screen off drops the WebViews. App broadcasts that carry a key list reach an open ChatActivity.
 * The test registers itself on the bus to record reconnect requests.
 */
package com.dallano.ilfy.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.dallano.ilfy.BaseActivity;
import com.dallano.ilfy.MainActivityGroup;
import com.dallano.ilfy.MyApplication;
import com.dallano.ilfy.R;
import com.dallano.ilfy.SplashActivity;
import com.dallano.ilfy.bean.event.ConnectionStateEvent;
import com.dallano.ilfy.chat.ChatActivity;
import com.dallano.ilfy.server.PushServer;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

	private final MyApplication application = MyApplication.getInstance();
	/**
	 * reconnects is a new list for each test instance, so counts start at zero in every test.
	 */
	private final List<ConnectionStateEvent> reconnects = new ArrayList<ConnectionStateEvent>();

	/**
	 * EventBus calls this once for each posted ConnectionStateEvent while the test is registered;
	 * the library finds it by the name onEvent.
	 */
	public void onEvent(ConnectionStateEvent event) {
		reconnects.add(event);
	}

	@Before
	public void setUp() {
		EventBus.getDefault().register(this);
	}

	@After
	public void tearDown() {
		// The default bus is shared by the whole process, so leaving this instance registered
		// would let it record events from later tests.
		EventBus.getDefault().unregister(this);
	}

	private void broadcast(Intent intent) {
		// sendBroadcast only queues delivery; idling the main looper runs the receivers before the
		// test asserts.
		application.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void networkBackClearsSplashWaitAndAsksOneReconnectInTwoSeconds() {
		application.setLoggedIn(true);
		Robolectric.buildActivity(MainActivityGroup.class).setup();
		SplashActivity.waitingForNetwork = true;
		broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Two broadcasts in a row still record a single event, which matches the single reconnect
		// request within two seconds named by the test.
		broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertFalse(SplashActivity.waitingForNetwork);
		assertEquals(1, reconnects.size());
		assertTrue(reconnects.get(0).available);
	}

	@Test
	public void networkBackAsksNoReconnectWhileLoggedOut() {
		application.setLoggedIn(false);
		broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertEquals(0, reconnects.size());
	}

	@Test
	public void networkLostDropsWebViews() {
		ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The shadow reports a disconnected Wi-Fi network as the active one, and the receiver
		// responds by nulling both static WebViews.
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
		BaseActivity.firstWebView = new WebView(application);
		BaseActivity.fourthWebView = new WebView(application);
		broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertNull(BaseActivity.firstWebView);
		assertNull(BaseActivity.fourthWebView);
	}

	@Test
	public void screenOnAsksReconnectAndScreenOffTearsDownWebViews() {
		PushServer.socketConnected = false;
		broadcast(new Intent(Intent.ACTION_SCREEN_ON));
		assertEquals(1, reconnects.size());
		PushServer.socketConnected = true;
		broadcast(new Intent(Intent.ACTION_SCREEN_ON));
		// With the socket marked connected, a second screen-on adds no event, so the count stays
		// at one.
		assertEquals(1, reconnects.size());

		BaseActivity.firstWebView = new WebView(application);
		BaseActivity.secondWebView = new WebView(application);
		broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		assertNull(BaseActivity.firstWebView);
		assertNull(BaseActivity.secondWebView);
		// Puts the static flag back to false so that no later test starts with the socket marked
		// connected.
		PushServer.socketConnected = false;
	}

	private void deliver(String... key) {
		// The action is the package name, and the "key" extra is an ArrayList of the given
		// strings; with no arguments the list is empty. setPackage limits delivery to this app.
		Intent intent = new Intent("com.dallano.ilfy");
		intent.putStringArrayListExtra("key", new ArrayList<String>(Arrays.asList(key)));
		intent.setPackage(application.getPackageName());
		broadcast(intent);
	}

	@Test
	public void chatBroadcastsReachTheOpenChat() {
		Intent open = new Intent(application, ChatActivity.class).putExtra("uid", "2002");
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
		// An empty key list must be ignored: no row is added and nothing fails.
		deliver();
		// Of the two nine-entry messages, only the one whose fourth entry is 2002, the uid of the
		// open chat, is listed, and it shows as nickname and content.
		deliver("11", "hello", "1001", "2002", "Ann", "0", "Ann", "0", "nocallback");
		deliver("12", "not here", "1001", "3003", "Bob", "0", "Bob", "0", "nocallback");
		ListView list = (ListView) chat.findViewById(R.id.chat_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Ann: hello", list.getAdapter().getItem(0));

		// A two-entry list, the open chat's uid followed by delchatterback, makes the chat show
		// the chat_deleted toast and finish.
		deliver("2002", "delchatterback");
		assertEquals(application.getString(R.string.chat_deleted), ShadowToast.getTextOfLatestToast());
		assertTrue(chat.isFinishing());
	}
}
