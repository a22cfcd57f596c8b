/*
 * Runs PushServer as a Robolectric service against a local PushServerStandIn socket server on a
 * free port, pushing events to it and waiting for replies, notifications, started screens and
 * preference changes. setUp points the node_url preference at that server, marks user 1001 as
 * logged in and resets PushServer's static connection state. connect() starts the service and
 * waits for the tag event and the end of the handshake. tearDown unregisters from the EventBus,
 * destroys the service and stops the server. Replies arrive asynchronously, so assertions poll
 * with await or follow pushMarker.
 */
package com.dallano.ilfy.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.dallano.ilfy.MainActivityGroup;
import com.dallano.ilfy.MyApplication;
import com.dallano.ilfy.NoFaceActivity;
import com.dallano.ilfy.SplashActivity;
import com.dallano.ilfy.myzone.RestrickActivity;
import com.dallano.ilfy.myzone.ShieldActivity;
import com.dallano.ilfy.onlinemember.OtherPersonPhoto;
import com.dallano.ilfy.R;
import com.dallano.ilfy.chat.ChatActivity;
import com.dallano.ilfy.common.ApiConstants;
import com.dallano.ilfy.myzone.PushActivity;
import com.dallano.ilfy.state.event.OnlineStateEvent;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import pushserver.PushServerStandIn;

/** The push jobs, through PushServer and the push server stand-in over loopback. */
@RunWith(RobolectricTestRunner.class)
public class PushServerTest {

	private final MyApplication application = MyApplication.getInstance();
	/**
	 * userinformation is the file the service reads node_url, login and uid from; the tests also
	 * watch it for socketuid and connecting.
	 */
	private final SharedPreferences preferences = application.getSharedPreferences("userinformation", Context.MODE_PRIVATE);
	private final NotificationManager notifications = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
	/**
	 * events fills only in tests that register this instance on the bus, which only
	 * onlineStatePushRefreshesScreens does.
	 */
	private final List<Object> events = new ArrayList<Object>();
	private PushServerStandIn standIn;
	/**
	 * service stays null until a test builds PushServer; tests that destroy it themselves set it
	 * back to null so that tearDown does not destroy it a second time.
	 */
	private ServiceController<PushServer> service;

	/**
	 * EventBus calls this for each OnlineStateEvent while the test is registered.
	 */
	public void onEvent(OnlineStateEvent event) {
		events.add(event);
	}

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port; the socket is closed again so that
		// PushServerStandIn can bind that port itself.
		ServerSocket socket = new ServerSocket(0);
		standIn = new PushServerStandIn(socket.getLocalPort());
		socket.close();
		standIn.start();
		preferences.edit().putString("node_url", standIn.url()).putBoolean("login", true).putString("uid", "1001").commit();
		application.setLoggedIn(true);
		application.setUid("1001");
		// These statics live on the class rather than on a service instance, so each is reset to
		// start every test with no client, no connection, no last message key and a zero start
		// time.
		PushServer.lastStartTime = 0;
		PushServer.lastMessageKey = null;
		PushServer.socketClient = null;
		PushServer.socketConnected = false;
	}

	@After
	public void tearDown() {
		EventBus.getDefault().unregister(this);
		if (service != null) {
			// The service is unregistered from the default bus before destroy so that it cannot
			// react to events posted in later tests.
			EventBus.getDefault().unregister(service.get());
			service.destroy();
		}
		standIn.stop();
	}

	/**
	 * Checks the condition every 20 ms and idles the main looper each round so that posted
	 * callbacks run, failing after 8000 ms. The last idle runs any main-thread work queued by the
	 * event that made the condition true.
	 */
	private static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 8000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private PushServer connect() throws Exception {
		// Runs onCreate and then onStartCommand with no flags and start id 1, which starts the
		// connection to node_url.
		service = Robolectric.buildService(PushServer.class).create().startCommand(0, 1);
		// The tag event comes first; then socketuid true together with connecting false marks the
		// handshake as finished.
		assertEquals("1001|1.6.0", standIn.awaitEvent("tag", 8000));
		await(new Callable<Boolean>() {
			public Boolean call() {
				return preferences.getBoolean("socketuid", false) && !service.get().connecting;
			}
		});
		return service.get();
	}

	/**
	 * Reads a private field by reflection; a null target reads a static field, as is done for
	 * PushServer.heartbeatTask.
	 */
	private static Object field(Class<?> type, Object target, String name) throws Exception {
		java.lang.reflect.Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target);
	}

	/**
	 * Builds a pushm body for uid 1001, the logged-in user, with the given message id and chatter
	 * id and the nickname Ann; removing "newid" gives the message that the later test expects to
	 * be dropped.
	 */
	private static String message(String id, String chatterId) {
		return "{\"newid\":\"1\",\"id\":\"" + id + "\",\"content\":\"hello\",\"uid\":\"1001\",\"chatterid\":\"" + chatterId
				+ "\",\"nickname\":\"Ann\",\"isletter\":\"0\",\"chatter\":\"Ann\",\"channel\":\"0\"}";
	}

	/** Pushes a broadcast notice and waits for its reply, so that every earlier push has been handled. */
	private void pushMarker() throws Exception {
		standIn.push("1001", "pushall", "{\"content\":\"marker\"}");
		assertNotNull(standIn.awaitEvent("pushallback", 8000));
		// The final idle runs main-thread work that the earlier pushes posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Waits until the shadow NotificationManager holds a notification under the given id, then
	 * returns it.
	 */
	private Notification awaitNotification(final int id) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(notifications).getNotification(id) != null;
			}
		});
		return shadowOf(notifications).getNotification(id);
	}

	@Test
	public void connectsTagsAndSchedulesHeartbeat() throws Exception {
		PushServer server = connect();
		assertTrue(server.isAppInForeground(application));
		assertTrue(PushServer.socketConnected);
		// connecting reads 2 here, and the disconnect and error tests also end at 2, so the value
		// alone does not tell success from failure.
		assertEquals(2, preferences.getInt("connecting", 0));
		assertNotNull(application.getSocket());
		// A non-null static heartbeatTask shows that the connect scheduled the heartbeat.
		assertNotNull(field(PushServer.class, null, "heartbeatTask"));
	}

	@Test
	public void invalidNodeUrlConnectsNothing() throws Exception {
		// An ftp URL gives no client: the service stops connecting and PushServer.socketClient
		// stays null.
		preferences.edit().putString("node_url", "ftp://127.0.0.1").commit();
		service = Robolectric.buildService(PushServer.class).create().startCommand(0, 1);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return !service.get().connecting;
			}
		});
		assertNull(PushServer.socketClient);
	}

	@Test
	public void heartbeatReachesServerOrAsksReconnect() throws Exception {
		PushServer server = connect();
		// Runs one heartbeat directly instead of waiting for the schedule; while connected it
		// sends heartbeat with the uid.
		new HeartbeatTask(server, application).run();
		assertEquals("1001", standIn.awaitEvent("heartbeat", 8000));

		com.github.nkzawa.socketio.client.Socket first = PushServer.socketClient;
		// With the flag cleared, the same task connects again, which the server sees as a new tag
		// event; the earlier client, kept in first, is then closed by the test.
		PushServer.socketConnected = false;
		new HeartbeatTask(server, application).run();
		assertEquals("1001|1.6.0", standIn.awaitEvent("tag", 8000));
		first.close();
	}

	@Test
	public void disconnectClearsConnectedState() throws Exception {
		connect();
		// connecting is zeroed first, so the 2 awaited below must come from the disconnect
		// handling.
		preferences.edit().putInt("connecting", 0).commit();
		// Stopping the server ends the connection from the server side.
		standIn.stop();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return !PushServer.socketConnected && preferences.getInt("connecting", 0) == 2;
			}
		});
	}

	@Test
	public void connectErrorClearsConnectedState() throws Exception {
		standIn.stop();
		// The flag is set to true first, so the await proves that the connect error cleared it.
		PushServer.socketConnected = true;
		service = Robolectric.buildService(PushServer.class).create().startCommand(0, 1);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return !PushServer.socketConnected && preferences.getInt("connecting", 0) == 2;
			}
		});
	}

	@Test
	public void chatMessageFromAnotherChatterIsAcknowledgedNotifiedAndMarked() throws Exception {
		MainActivityGroup main = Robolectric.buildActivity(MainActivityGroup.class).setup().get();
		connect();
		// The message comes from chatter 3003 while no chat is open, which gives an
		// acknowledgement, a notification and the tab mark.
		standIn.push("1001", "pushm", message("11", "3003"));
		String reply = standIn.awaitEvent("pushmback", 8000);
		// The reply must carry both the message id and the user's uid; the whole reply is passed
		// as the failure message.
		assertTrue(reply, reply.contains("\"id\":\"11\"") && reply.contains("\"uid\":\"1001\""));
		Notification notification = awaitNotification(ApiConstants.chatNotificationId);
		assertEquals(application.getString(R.string.push_notification_title), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// The notification's content intent carries uid 3003, the sender's chat.
		assertEquals("3003", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("uid"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.message_tab_mark).getVisibility());

		// The same id and uid again is dropped after its acknowledgement.
		notifications.cancelAll();
		standIn.push("1001", "pushm", message("11", "3003"));
		// pushMarker waits for the reply to a later push, so a missing notification means the
		// duplicate was handled and dropped rather than still pending.
		pushMarker();
		assertNull(shadowOf(notifications).getNotification(ApiConstants.chatNotificationId));
	}

	@Test
	public void chatMessageFromOpenChatPartnerShowsInChat() throws Exception {
		// The chat opened with uid 2002 is the partner, so a message from 2002 goes into its list
		// instead of a notification.
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new android.content.Intent().putExtra("uid", "2002")).setup().get();
		connect();
		standIn.push("1001", "pushm", message("11", "2002"));
		final ListView list = (ListView) chat.findViewById(R.id.chat_list);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 1;
			}
		});
		assertEquals("Ann: hello", list.getAdapter().getItem(0));

		// A media callback gives the kept message its new id.
		standIn.push("1001", "processmsg", "{\"oldid\":\"11\",\"newid\":\"99\"}");
		pushMarker();
		// messageIds is private to ChatActivity; after processmsg it holds only 99, so the id 11
		// was replaced rather than a new id added.
		assertEquals("[99]", field(ChatActivity.class, chat, "messageIds").toString());
	}

	@Test
	public void chatMessageFromChatPartnerInBackgroundAlertsAndReportsRead() throws Exception {
		// Only create runs, so the chat exists but was never resumed; a message from its partner
		// then sends readmsg with the chatter id and still posts a notification.
		Robolectric.buildActivity(ChatActivity.class, new android.content.Intent().putExtra("uid", "2002")).create();
		connect();
		standIn.push("1001", "pushm", message("11", "2002"));
		String report = standIn.awaitEvent("readmsg", 8000);
		assertTrue(report, report.contains("\"chatterid\":\"2002\""));
		assertEquals(R.drawable.notifition_icon, awaitNotification(ApiConstants.chatNotificationId).icon);
	}

	@Test
	public void chatMessageWhileLoggedOutOnlyLeaves() throws Exception {
		connect();
		// Logging out after the connect makes the service answer the message with leave.
		application.setLoggedIn(false);
		standIn.push("1001", "pushm", message("11", "3003"));
		assertEquals("1001", standIn.awaitEvent("leave", 8000));
		// A 500 ms wait that returns null shows that no pushmback was sent in that time.
		assertNull(standIn.awaitEvent("pushmback", 500));
		assertNull(shadowOf(notifications).getNotification(ApiConstants.chatNotificationId));
	}

	@Test
	public void chatMessageWithoutNewIdIsDropped() throws Exception {
		connect();
		standIn.push("1001", "pushm", message("11", "3003").replace("\"newid\":\"1\",", ""));
		pushMarker();
		// pushMarker has already waited for a later reply, so a zero wait is enough to show that
		// no pushmback arrived.
		assertNull(standIn.awaitEvent("pushmback", 0));
		assertNull(shadowOf(notifications).getNotification(ApiConstants.chatNotificationId));
	}

	@Test
	public void blacklistAndDeletedChatterCloseThatChatOnly() throws Exception {
		connect();
		// With no chat open, a black push for 2002 shows no toast.
		standIn.push("1001", "black", "{\"chatterid\":\"2002\"}");
		pushMarker();
		assertNull(ShadowToast.getLatestToast());

		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new android.content.Intent().putExtra("uid", "2002")).setup().get();
		// The same push with the 2002 chat open shows chat_black and finishes that chat.
		standIn.push("1001", "black", "{\"chatterid\":\"2002\"}");
		pushMarker();
		assertEquals(application.getString(R.string.chat_black), ShadowToast.getTextOfLatestToast());
		assertTrue(chat.isFinishing());

		ChatActivity other = Robolectric.buildActivity(ChatActivity.class, new android.content.Intent().putExtra("uid", "3003")).setup().get();
		// Here delchatterback carries the bare uid 3003 rather than JSON, and it closes only the
		// chat with that uid.
		standIn.push("1001", "delchatterback", "3003");
		pushMarker();
		assertEquals(application.getString(R.string.chat_deleted), ShadowToast.getTextOfLatestToast());
		assertTrue(other.isFinishing());
	}
	/**
	 * Polls the application's queue of started activities and returns the class of the first
	 * launch found; each read removes an intent, so successive calls follow launch order.
	 */
	private Class<?> awaitStartedActivity() throws Exception {
		final android.content.Intent[] started = new android.content.Intent[1];
		await(new Callable<Boolean>() {
			public Boolean call() {
				started[0] = shadowOf(application).getNextStartedActivity();
				return started[0] != null;
			}
		});
		return Class.forName(started[0].getComponent().getClassName());
	}

	@Test
	public void cautionOpensAccountScreens() throws Exception {
		Robolectric.buildActivity(MainActivityGroup.class).setup();
		connect();
		// Type 1 opens ShieldActivity and type 3 opens NoFaceActivity and writes face_flag "0";
		// type 999 opens RestrickActivity, while the later test shows type 7 opens nothing.
		standIn.push("1001", "caution", "{\"type\":1}");
		assertEquals(ShieldActivity.class, awaitStartedActivity());
		standIn.push("1001", "caution", "{\"type\":3}");
		assertEquals(NoFaceActivity.class, awaitStartedActivity());
		assertEquals("0", preferences.getString("face_flag", ""));
		standIn.push("1001", "caution", "{\"type\":999}");
		assertEquals(RestrickActivity.class, awaitStartedActivity());
	}

	@Test
	public void cautionSavesCertification() throws Exception {
		connect();
		// Type 41 sets sex and issincere to "1" in both preferences and the application, and type
		// 42 sets issincere back to "0".
		standIn.push("1001", "caution", "{\"type\":41}");
		pushMarker();
		assertEquals("1", preferences.getString("sex", ""));
		assertEquals("1", preferences.getString("issincere", ""));
		assertEquals("1", application.getGender());
		standIn.push("1001", "caution", "{\"type\":42}");
		pushMarker();
		assertEquals("0", preferences.getString("issincere", ""));
		assertEquals("0", application.getIsSincere());
	}

	@Test
	public void unknownCautionOnlyMarksConnecting() throws Exception {
		Robolectric.buildActivity(MainActivityGroup.class).setup();
		connect();
		// Clears launches queued while MainActivityGroup was built, so that the null check below
		// sees only what the push caused.
		shadowOf(application).clearNextStartedActivities();
		// connecting is zeroed so that the 2 read below comes from this push.
		preferences.edit().putInt("connecting", 0).commit();
		standIn.push("1001", "caution", "{\"type\":7}");
		pushMarker();
		assertEquals(2, preferences.getInt("connecting", 0));
		assertNull(shadowOf(application).getNextStartedActivity());
		assertTrue(application.isLoggedIn());
	}

	@Test
	public void forcedLogoutLeavesAndClosesScreens() throws Exception {
		final MainActivityGroup main = Robolectric.buildActivity(MainActivityGroup.class).setup().get();
		connect();
		// Type 2 forces a logout: the service sends leave, the main screen finishes, login becomes
		// false and uid is removed from the preferences.
		standIn.push("1001", "caution", "{\"type\":2}");
		assertEquals("1001", standIn.awaitEvent("leave", 8000));
		await(new Callable<Boolean>() {
			public Boolean call() {
				return main.isFinishing();
			}
		});
		assertFalse(application.isLoggedIn());
		assertFalse(preferences.getBoolean("login", true));
		assertFalse(preferences.contains("uid"));
	}

	@Test
	public void forcedLogoutWithoutCurrentScreenClosesSecondaryAndLogsOut() throws Exception {
		// MainActivityGroup is only created, never resumed, and a created ShieldActivity stands as
		// the secondary screen that logout must finish.
		Robolectric.buildActivity(MainActivityGroup.class).create();
		ShieldActivity secondary = Robolectric.buildActivity(ShieldActivity.class).create().get();
		connect();
		standIn.push("1001", "caution", "{\"type\":2}");
		assertEquals("1001", standIn.awaitEvent("leave", 8000));
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// A null heartbeatTask together with login false shows that the logout also
				// cancelled the heartbeat.
				return !preferences.getBoolean("login", true) && field(PushServer.class, null, "heartbeatTask") == null;
			}
		});
		assertTrue(secondary.isFinishing());
		assertFalse(application.isLoggedIn());
	}

	@Test
	public void onlineStatePushRefreshesScreens() throws Exception {
		MainActivityGroup main = Robolectric.buildActivity(MainActivityGroup.class).setup().get();
		OtherPersonPhoto person = Robolectric.buildActivity(OtherPersonPhoto.class).setup().get();
		application.setLoginState("1");
		// Registering here makes onEvent collect the OnlineStateEvent that the push posts.
		EventBus.getDefault().register(this);
		connect();
		// An empty pushmsg body posts exactly one OnlineStateEvent and shows the new marks on both
		// the main screen and the person screen.
		standIn.push("1001", "pushmsg", "{}");
		pushMarker();
		assertEquals(1, events.size());
		assertEquals(View.VISIBLE, main.findViewById(R.id.message_tab_mark).getVisibility());
		assertEquals(View.VISIBLE, person.findViewById(R.id.new_mark).getVisibility());
	}

	@Test
	public void broadcastPushIsAcknowledgedAndNotified() throws Exception {
		connect();
		standIn.push("1001", "pushall", "{\"content\":\"hello%20all\"}");
		// The acknowledgement body is just the user's uid.
		assertEquals("{\"uid\":\"1001\"}", standIn.awaitEvent("pushallback", 8000));
		Notification notification = awaitNotification(ApiConstants.pushNotificationId);
		// The %20 in the pushed content is decoded to a space in the notification text.
		assertEquals("hello all", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(PushActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// With exit true in the preferences, the same push opens SplashActivity instead of
		// PushActivity.
		preferences.edit().putBoolean("exit", true).commit();
		notifications.cancelAll();
		standIn.push("1001", "pushall", "{\"content\":\"again\"}");
		notification = awaitNotification(ApiConstants.pushNotificationId);
		assertEquals(SplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void leaveAndStopCloseTheSocket() throws Exception {
		PushServer server = connect();
		// sendLeaveMessage sends leave with the uid and sets socketuid to false.
		server.sendLeaveMessage();
		assertEquals("1001", standIn.awaitEvent("leave", 8000));
		assertFalse(preferences.getBoolean("socketuid", true));
		// Destroying the service clears socketClient and the application's socket, releases the
		// wake lock and clears heartbeatTask; service is set to null so that tearDown skips a
		// second destroy.
		service.destroy();
		service = null;
		assertNull(PushServer.socketClient);
		assertNull(application.getSocket());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertNull(field(PushServer.class, null, "heartbeatTask"));
		EventBus.getDefault().unregister(server);
	}

	@Test
	public void stopWithoutClientClosesTheApplicationSocket() throws Exception {
		PushServer server = connect();
		// Even with socketClient already null, destroy still closes the socket that the
		// application holds.
		PushServer.socketClient = null;
		service.destroy();
		service = null;
		assertNull(application.getSocket());
		EventBus.getDefault().unregister(server);
	}
}
