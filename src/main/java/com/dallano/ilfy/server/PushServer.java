/*
 * Keeps a socket.io push connection running in the background and holds a partial wake lock from
 * onCreate to onDestroy. Each accepted start request calls connectSocket, which registers
 * serviceBeanConnection for ConnectionStateEvent on EventBus and runs a ConnectTask on a new
 * thread. The task and its listeners work through the package-visible members here: application,
 * userId, connecting, the notification methods, startHeartbeat and closeSocketOf. The socket
 * client, socketConnected and the heartbeat timer are static, so receivers and other classes read
 * and clear the same objects.
 */
package com.dallano.ilfy.server;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.RemoteViews;

import com.dallano.ilfy.MyApplication;
import com.dallano.ilfy.R;
import com.dallano.ilfy.SplashActivity;
import com.dallano.ilfy.bean.event.ConnectionStateEvent;
import com.dallano.ilfy.chat.ChatActivity;
import com.dallano.ilfy.common.ApiConstants;
import com.dallano.ilfy.common.NetworkUtils;
import com.dallano.ilfy.log.DebugLog;
import com.dallano.ilfy.prefs.PreferenceStore;
import com.dallano.ilfy.prefs.UserPreferences;
import com.dallano.ilfy.myzone.PushActivity;
import com.dallano.ilfy.receiver.MessageRecevie;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class PushServer extends Service 
{

	/**
	 * Static together with heartbeatTask, so the static cancelTimers can stop both from anywhere;
	 * startHeartbeat replaces both.
	 */
	private static Timer heartbeatTimer;
	private LocalBroadcastManager broadcastManager;
	private MessageRecevie messageReceiver;
	private static TimerTask heartbeatTask;
	/**
	 * True while a connect is in progress. onStart and ConnectTask set it; the connect listener's
	 * finally and an invalid node URL clear it. While it is true, onStart starts no second
	 * ConnectTask.
	 */
	public boolean connecting;
	/**
	 * Time of the last accepted start request; it is static, so the throttle in onStart spans
	 * service instances in the process.
	 */
	public static long lastStartTime ;

	/**
	 * Package-visible so ConnectTask and its listeners can reach it; ConnectEventListener fills it
	 * in if it is still null.
	 */
	MyApplication application;
	/**
	 * The live client shared with listeners and receivers; ConnectTask replaces it on each
	 * connect, and closeSocket and onDestroy null it.
	 */
	public static com.github.nkzawa.socketio.client.Socket socketClient;
	/**
	 * Set true by ConnectEventListener. serviceBeanConnection drops a client while this is false,
	 * and ScreenBroadcastReceiver asks for a reconnect only when it is false.
	 */
	public static boolean socketConnected = false;
	/**
	 * Uid of the chat that a tapped chat notification opens.
	 */
	public static String currentChatUid;
	/**
	 * Filled by ConnectEventListener and sent in the "tag" emit.
	 */
	String userId = "";
	static String lastMessageKey;
	private PowerManager.WakeLock wakeLock;

	/**
	 * Removes the named handlers, disconnects, then calls off() with no argument to drop every
	 * handler still attached.
	 */
	private void unsubscribeSocketEvents(com.github.nkzawa.socketio.client.Socket client)
	{
		client.off("pushm");
		client.off("processmsg");
		client.off("black");
		client.off("caution");
		client.off("pushmsg");
		client.off("connect");
		client.disconnect();
		client.off();
	}

	/**
	 * Each bind gets a fresh LocalBinder, which carries no reference to this service.
	 */
	@Override
	public IBinder onBind(Intent intent)
	{
		return new LocalBinder();
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		application = (MyApplication) this.getApplication();
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);     //得到电源管理对象 
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK , "My Tag");
        // acquire() with no timeout holds the lock until onDestroy releases it.
        wakeLock.acquire();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		try
		{
			if (socketClient != null)
			{
				unsubscribeSocketEvents(socketClient);
			}
			// Socket teardown runs only while the network is up; the wake lock and the timers are
			// released in finally either way.
			if (NetworkUtils.isNetworkAvailable(getApplicationContext()))
			{
				if (application != null && application.getSocket() != null)
				{
					application.getSocket().disconnect();
					application.setSocket(null);
				}
				if (socketClient != null)
				{
					socketClient.disconnect();
					socketClient.close();
					socketClient = null;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(wakeLock != null)
	        {
	            wakeLock.release();
	            wakeLock = null;
	        }
			cancelTimers();
		}
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);
		try
		{
			long currentTime = System.currentTimeMillis();
			// Ignore start requests arriving within three seconds of the last one
			if(currentTime - lastStartTime > 3000)
			{
				lastStartTime = currentTime;
				// Example: with lastStartTime at 10,000, a request at 12,000 is dropped (2,000 is
				// not over 3,000) and leaves lastStartTime unchanged; one at 13,500 is accepted.
				if(!connecting)
				{
					// Set before the thread starts, so a request after the throttle window cannot
					// start a second ConnectTask while this one runs.
					connecting = true;
					connectSocket();
				}
			}
		}
		catch (Exception e)
		{
			// An exception clears the flag so a later start can retry.
			connecting = false;
			e.printStackTrace();
		}
	}

	/**
	 * The handler that connectSocket registers; the event's fields are never read, so any
	 * ConnectionStateEvent takes the same path.
	 */
	public synchronized void serviceBeanConnection(final ConnectionStateEvent event)
	{
		try
		{
			// A client that never reached the connected state is dropped so that ConnectTask
			// builds a new one.
			if (socketClient != null && !socketConnected)
			{
				socketClient = null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Unregistering in finally handles one event per registration; connectSocket registers
			// again.
			EventBus.getDefault().unregister(this, ConnectionStateEvent.class);
			int isConnecting = (Integer)PreferenceStore.get(getApplicationContext(), "connecting", Integer.class);
			// The preference is 1 after this method asks for a connect and 2 once the connect
			// event arrives, so a second event in between is ignored.
			if(isConnecting != 1)
			{
				PreferenceStore.put(getApplicationContext(), "connecting", 1);
				connectSocket();
			}
		}
		
		
	}
	


	/**
	 * Posts under the single chatNotificationId, so each post replaces the last; tapping opens
	 * SplashActivity when isStartApp is true, otherwise ChatActivity for uid.
	 */
	final void showChatNotification(String uid ,  boolean isStartApp)
	{
		try
		{
			Intent intent;
			Integer hour = Integer.valueOf(new SimpleDateFormat("HH").format(new Date()));
			boolean isQuietHours = false;
			// Quiet hours are from 23:00 to 08:00
			if (hour < 23 && hour >= 8)
			{
				isQuietHours = false;
			}
			else
			{
				// Example: at 07:59 the hour is 7 and at 23:10 it is 23, both quiet; 08:00 and
				// 22:59 are not.
				isQuietHours = true;
			}
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification();
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.when = System.currentTimeMillis();
			notification.icon = R.drawable.notifition_icon;
			if (isStartApp)
			{
				intent = new Intent(application.getApplicationContext(), SplashActivity.class);
			}
			else
			{
				
				intent = new Intent(application.getApplicationContext(), ChatActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("uid", uid);
				// The uid is saved and set on currentChatUid while the notification is built,
				// before any tap.
				UserPreferences.of("other_uid").put("other_uid", uid);
				PushServer.currentChatUid  = uid;
			}
			// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a tap always
			// carries the latest uid.
			PendingIntent pendingIntent = PendingIntent.getActivity(application.getApplicationContext(),0,intent,PendingIntent.FLAG_UPDATE_CURRENT);
			
			setLatestEventInfo(notification, getText(R.string.push_notification_title), getText(R.string.push_notification_content), pendingIntent);
			if(isQuietHours)
			{
				DebugLog.debug("tag", "===============免打扰============");
				notification.when = System.currentTimeMillis();
				notification.icon = R.drawable.notifition_icon;
				// In quiet hours, defaults are left unset, so the notification posts without
				// sound, vibration or lights. Every branch uses id chatNotificationId, so each chat
				// notification replaces the last.
				notificationManager.notify(ApiConstants.chatNotificationId, notification);
				UserPreferences.of("userinformation_push").put("exit", true);
			}
			else
			{
				// The "other_uid" entries existnotification, uid and currentTimer record the last
				// sounding notification, and only the sounding branches write them.
				boolean existnotification = UserPreferences.of("other_uid").get("existnotification", false);
				if(!existnotification)
				{
					UserPreferences.of("other_uid").put("uid", uid);
					UserPreferences.of("other_uid").put("currentTimer", System.currentTimeMillis());
					UserPreferences.of("other_uid").put("existnotification", true);
					DebugLog.debug("tag", "===============通知栏没有新消息============");
					// DEFAULT_ALL sets every default: sound, vibration and lights.
					notification.defaults = Notification.DEFAULT_ALL;
					notification.flags |= Notification.FLAG_SHOW_LIGHTS;
					notification.icon = R.drawable.notifition_icon;
					notification.when = System.currentTimeMillis();
					UserPreferences.of("other_uid").put("uid", uid);
					UserPreferences.of("other_uid").put("currentTimer", System.currentTimeMillis());
					UserPreferences.of("other_uid").put("existnotification", true);
					notificationManager.notify(ApiConstants.chatNotificationId, notification);
				}
				else
				{
					// A currentTimer of 0 means no sounding time is stored, so this notification
					// sounds.
					long timer = UserPreferences.of("other_uid").get("currentTimer", 0L);
					if(timer == 0)
					{
						notification.defaults = Notification.DEFAULT_ALL;
						notification.flags |= Notification.FLAG_SHOW_LIGHTS;
						notification.when = System.currentTimeMillis();
						notification.icon = R.drawable.notifition_icon;
						UserPreferences.of("other_uid").put("uid", uid);
						UserPreferences.of("other_uid").put("currentTimer", System.currentTimeMillis());
						UserPreferences.of("other_uid").put("existnotification", true);
						notificationManager.notify(ApiConstants.chatNotificationId, notification);
					}
					else
					{
						// Whole minutes since the last sounding post; integer division rounds
						// down, so 60 min 59 s gives 60, which fails the check.
						int minute = (int) ( (System.currentTimeMillis()-timer) / 1000 / 60);
						// Example: after a sound at 10:00, a message at 10:30 gives 30 and posts
						// silently; one at 11:02 gives 62, sounds and resets currentTimer.
						if(minute > 60)
						{
							DebugLog.debug("tag", "===============本条消息大于五分钟============");
							notification.defaults = Notification.DEFAULT_ALL;
							notification.flags |= Notification.FLAG_SHOW_LIGHTS;
							notification.when = System.currentTimeMillis();
							notification.icon = R.drawable.notifition_icon;
							UserPreferences.of("other_uid").put("uid", uid);
							UserPreferences.of("other_uid").put("currentTimer", System.currentTimeMillis());
							UserPreferences.of("other_uid").put("existnotification", true);
							notificationManager.notify(ApiConstants.chatNotificationId, notification);
						}
						else
						{
							// The silent update leaves currentTimer alone, so the hour counts from
							// the last sounding post, not from the last message.
							notification.when = System.currentTimeMillis();
							notification.icon = R.drawable.notifition_icon;
							DebugLog.debug("tag", "===============本条消息小于五分钟============");
							notificationManager.notify(ApiConstants.chatNotificationId, notification);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sounds, vibrates and lights on every call, shows eventMsg in a custom layout, and replaces
	 * the previous post under pushNotificationId.
	 */
	final void showNotification(String eventMsg , boolean isStartApp)
	{
		try
		{
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification();
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.flags |= Notification.FLAG_SHOW_LIGHTS;
			notification.defaults = Notification.DEFAULT_ALL;
			notification.icon = R.drawable.notifition_icon;
			notification.when = System.currentTimeMillis();
			UserPreferences.of("userinformation").put("pull_member", true);
			Intent intent;
			if (isStartApp)
			{
				intent = new Intent(application.getApplicationContext(), SplashActivity.class);
			}
			else
			{
				intent = new Intent(application.getApplicationContext(), PushActivity.class);
				intent.putExtra("push", "push");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			
			RemoteViews contentView = new RemoteViews(this.getPackageName(), R.layout.author_notification_view);
			contentView.setTextViewText(R.id.custom_notification_content, eventMsg);
			notification.contentView = contentView;
			
			// A random request code gives each call its own PendingIntent instead of updating a
			// shared one.
			PendingIntent pendingIntent = PendingIntent.getActivity(application.getApplicationContext(), UUID.randomUUID().hashCode(),intent,PendingIntent.FLAG_UPDATE_CURRENT);
			setLatestEventInfo(notification, getText(R.string.app_name), eventMsg, pendingIntent);
			notification.when = System.currentTimeMillis();
			notification.icon = R.drawable.notifition_icon;
			notificationManager.notify(ApiConstants.pushNotificationId, notification);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * If cancelTimers throws, it is called once more before logging, so a field that was not
	 * nulled gets a second cancel.
	 */
	public static void cancelTimersSafely()
	{
		try
		{
			cancelTimers();
		}
		catch (Exception e)
		{
			cancelTimers();
			e.printStackTrace();
		}
	}

	/**
	 * A null client does nothing, not even the timer cancel. Handlers come off before the
	 * disconnect, so none of ConnectTask's listeners fire here. Then both the static client and
	 * the application's socket are cleared.
	 */
	private void closeSocket(com.github.nkzawa.socketio.client.Socket aSocketClient)
	{
		if (aSocketClient != null)
		{
			try
			{
				unregisterMessageReceiver();
				aSocketClient.off();
				aSocketClient.disconnect();
				aSocketClient.close();
				PushServer.cancelTimers();
				socketClient = null;
				application.setSocket(null);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Lets other classes in this package reach the private closeSocket.
	 */
	static void closeSocketOf(PushServer server, com.github.nkzawa.socketio.client.Socket aSocketClient)
	{
		server.closeSocket(aSocketClient);
	}


	private void unregisterMessageReceiver()
	{
		try
		{
			if (broadcastManager != null && messageReceiver != null)
			{
				broadcastManager.unregisterReceiver(messageReceiver);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Registers before starting the thread so an event posted mid-connect is handled; a failed
	 * registration is only logged, and the thread still starts.
	 */
	private synchronized void connectSocket()
	{
		try
		{
			EventBus.getDefault().register(this, "serviceBeanConnection", ConnectionStateEvent.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		new Thread(new ConnectTask(this)).start();
	}

	/** Sets what Notification.setLatestEventInfo set, which the platform no longer has. */
	static void setLatestEventInfo(Notification notification, CharSequence title, CharSequence text, PendingIntent contentIntent)
	{
		notification.contentIntent = contentIntent;
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
	}

	/**
	 * Cancels and nulls the task, then the timer; a second call finds both null and does nothing.
	 */
	static void cancelTimers()
	{
		if (heartbeatTask != null)
		{
			heartbeatTask.cancel();
			heartbeatTask = null;
		}
		if (heartbeatTimer != null)
		{
			heartbeatTimer.cancel();
			heartbeatTimer = null;
		}
	}

	/**
	 * Clears "socketuid" before the emit, so the flag reads false even if the emit throws;
	 * LeaveListener is passed as the ack callback.
	 */
	public void sendLeaveMessage()
	{
		try
		{
			UserPreferences.of("userinformation").put("socketuid", false);
			application.getSocket().emit("leave", new String(application.getUid()), new LeaveListener(this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	/**
	 * Moves "0", "null" or null to "1", and "2" to "3"; any other state, such as "1" or "3", stays
	 * as it is.
	 */
	public void updateLoginState()
	{
		if ("0".equals(application.getLoginState()) || "null".equals(application.getLoginState()) || application.getLoginState() == null)
		{
			application.setLoginState("1");
		}
		else if ("2".equals(application.getLoginState()))
		{
			application.setLoginState("3");
		}
	}

	/**
	 * Returns whether this package's process has IMPORTANCE_FOREGROUND, or false when no running
	 * process matches the package name.
	 */
	public boolean isAppInForeground(Context context)
	{
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses())
		{
			if (appProcess.processName.equals(context.getPackageName()))
			{
				return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}

	/**
	 * super calls onStart, so every startService request goes through the throttle there.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		return super.onStartCommand(intent, flags, startId);
	}

	public synchronized void startHeartbeat(Context context)
	{
		try
		{
			PushServer.cancelTimers();
			if (NetworkUtils.isNetworkAvailable(getApplicationContext()))
			{
				PushServer.heartbeatTimer = new Timer();
				PushServer.heartbeatTask = new HeartbeatTask(this,context);
				// Cancelling first keeps one heartbeat running. The first run is after 150,000 ms
				// (2.5 minutes), then every 300,000 ms (5 minutes); with no network, nothing is
				// scheduled.
				PushServer.heartbeatTimer.schedule(heartbeatTask, 150000, 300000);
			}
		}
		catch (Exception e)
		{
			// A failure leaves no half-built timer running.
			PushServer.cancelTimers();
			e.printStackTrace();
		}
	}

	@Override
	public void unbindService(ServiceConnection conn)
	{
		super.unbindService(conn);
	}


}
