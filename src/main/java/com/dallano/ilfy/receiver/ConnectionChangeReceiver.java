/*
 * Reacts to connectivity broadcasts. It clears SplashActivity's network wait once the active app
 * sees a usable network, and drops the shared web views when no network is usable. When a network
 * is usable, connectCount is 0 and the user is logged in, it posts a ConnectionStateEvent that
 * PushServer turns into a reconnect.
 */
package com.dallano.ilfy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dallano.ilfy.BaseActivity;
import com.dallano.ilfy.MyApplication;
import com.dallano.ilfy.SplashActivity;
import com.dallano.ilfy.bean.event.ConnectionStateEvent;
import com.dallano.ilfy.log.DebugLog;
import com.dallano.ilfy.prefs.PreferenceStore;

import de.greenrobot.event.EventBus;

public class ConnectionChangeReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		MyApplication application = (MyApplication)context.getApplicationContext();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, and the checks below treat
		// that as unavailable.
		NetworkInfo info= cm.getActiveNetworkInfo();
		
		try
		{
			if(application != null && SplashActivity.waitingForNetwork  && application.isActive() && info != null && info.isAvailable())
	   		{
				SplashActivity.waitingForNetwork = false;
	   		}
			
			// When the network is lost, or there is no network at all, all four static web view
			// references are dropped so they get rebuilt later.
			if(info == null || !info.isAvailable())
			{
				BaseActivity.thirdWebView = null;
				BaseActivity.fourthWebView = null;
				BaseActivity.firstWebView = null;
				BaseActivity.secondWebView = null;
			}
			
			if((info != null && info.isAvailable()))
			{
				try
				{
					// The cast and unboxing throw if the store returns anything but an Integer;
					// the inner catch then skips the event.
					int connectCount = (Integer) PreferenceStore.get(application, "connectCount", Integer.class);
			  		if(connectCount == 0 && application.isLoggedIn())
			  		{
			  			DebugLog.debug("tag", "=========当前网络广播=============");
			  			long socketTimer = (Long) PreferenceStore.get(application, "socketTimer", Long.class);
			  			// Throttle reconnect events to at most one every two seconds
			  			if(System.currentTimeMillis() - socketTimer > 2000)
			  			{
			  				// Example: with the last post at 5,000 ms, a broadcast at 6,500 gives
			  				// 1,500 and is skipped without updating socketTimer; one at 7,100
			  				// posts and stores 7,100.
			  				PreferenceStore.put(application, "socketTimer", System.currentTimeMillis());
			  				EventBus.getDefault().post(new ConnectionStateEvent(true, info.getType()));
			  				DebugLog.debug("tag", "=========发送一次网络广播=============");
			  			}
			  		}
				}
		  		catch (Exception e) 
		  		{
					e.printStackTrace();
				}
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		
	}

}
