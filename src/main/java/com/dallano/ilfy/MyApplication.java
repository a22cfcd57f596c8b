/*
 * Holds the process-wide state that screens and push code share through the static getInstance:
 * the socket and node URL, the user's login details, and the current, chat, main and secondary
 * screens. onCreate must run first, since getInstance returns null before it. It sets up
 * ActivityLauncher and ImageLoader, registers the screen receiver and loads the stored login, uid,
 * sex and issincere values. Everything else lives only in memory and is set by the screens as they
 * start, resume and finish.
 */
package com.dallano.ilfy;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.github.nkzawa.socketio.client.Socket;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dallano.ilfy.prefs.UserPreferences;
import com.dallano.ilfy.receiver.ActivityLauncher;
import com.dallano.ilfy.receiver.ScreenBroadcastReceiver;

/**
 * Application-wide state: the push socket, the logged-in user and the screens the push code
 * reaches.
 */
public class MyApplication extends Application {

	private static MyApplication instance;
	private Socket socket;
	private String nodeUrl;
	/**
	 * Only in memory and null until set; BaseActivity.refreshState shows the new-message mark when
	 * it is "1" or "3".
	 */
	private String loginState;
	private String onlineState;
	private String gender;
	private String isSincere;
	private String faceFlag;
	private boolean loggedIn;
	/**
	 * Read from "userinformation" at start, so "" when none was stored; BaseActivity.clearSession
	 * sets it to null.
	 */
	private String uid;
	private String currentUid;
	private boolean chatVisible;
	/**
	 * Set by BaseActivity.onResume and cleared only by the same screen's onDestroy, so pausing
	 * keeps it; isActive reads it.
	 */
	private Activity currentActivity;
	private Activity chatActivity;
	private Activity mainActivity;
	private Activity secondaryActivity;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ActivityLauncher.context = this;
		// Runs once per process ahead of every screen, so later ImageLoader.getInstance() calls
		// such as those in BaseActivity.clearCache find it set up.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// Screen on, off and unlock reach only receivers registered at run time.
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		registerReceiver(new ScreenBroadcastReceiver(), filter);
		// The login leaves these in "userinformation".
		SharedPreferences preferences = getSharedPreferences("userinformation", MODE_PRIVATE);
		// Each value falls back to false or an empty string when the login has not stored it;
		// HostFragment treats an empty issincere like any value other than "1" and prompts for
		// certification.
		loggedIn = preferences.getBoolean("login", false);
		uid = preferences.getString("uid", "");
		gender = preferences.getString("sex", "");
		isSincere = preferences.getString("issincere", "");
	}

	public Socket getSocket() {
		return socket;
	}

	public void setSocket(Socket socket) {
		this.socket = socket;
	}

	public String getNodeUrl() {
		return nodeUrl;
	}

	public void setNodeUrl(String nodeUrl) {
		this.nodeUrl = nodeUrl;
	}

	public String getLoginState() {
		return loginState;
	}

	public void setLoginState(String loginState) {
		this.loginState = loginState;
	}

	public void setOnlineState(String onlineState) {
		this.onlineState = onlineState;
	}

	public String getGender() {
		return gender;
	}

	public void setSex(String sex) {
		this.gender = sex;
	}

	public String getIsSincere() {
		return isSincere;
	}

	public void setIsSincere(String isSincere) {
		this.isSincere = isSincere;
	}

	public void setFaceFlag(String faceFlag) {
		this.faceFlag = faceFlag;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/** The uid of the open chat's partner, or null. */
	public String getCurrentUid() {
		return currentUid;
	}

	public void setCurrentUid(String currentUid) {
		this.currentUid = currentUid;
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public void setCurrentActivity(Activity currentActivity) {
		this.currentActivity = currentActivity;
	}

	public Activity getChatActivity() {
		return chatActivity;
	}

	public void setChatActivity(Activity chatActivity) {
		this.chatActivity = chatActivity;
	}

	public Activity getMainActivity() {
		return mainActivity;
	}

	public void setMainActivity(Activity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public Activity getSecondaryActivity() {
		return secondaryActivity;
	}

	public void setSecondaryActivity(Activity secondaryActivity) {
		this.secondaryActivity = secondaryActivity;
	}

	/**
	 * True from the first screen resume until the current screen is destroyed; a paused or
	 * backgrounded screen still counts.
	 */
	public boolean isActive() {
		return currentActivity != null;
	}

	public boolean isChatVisible() {
		return chatVisible;
	}

	public void setChatVisible(boolean chatVisible) {
		this.chatVisible = chatVisible;
	}

	/** Push is switched off when "pushTemp" is false. */
	public boolean isPushPaused() {
		// An absent key reads as true, so push stays on until something stores false.
		return !UserPreferences.of("userinformation").get("pushTemp", true);
	}

	public int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	/** Marks that a chat notification is in the status bar, as showChatNotification does. */
	public void prepareNotification() {
		UserPreferences.of("other_uid").put("existnotification", true);
	}

	/** Starts the hour after which the next chat notification alerts again. */
	public void updateNotifications(NotificationManager notificationManager) {
		UserPreferences.of("other_uid").put("currentTimer", System.currentTimeMillis());
	}
}
