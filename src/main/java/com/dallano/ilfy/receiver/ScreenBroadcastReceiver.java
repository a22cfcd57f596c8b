/*
 * On screen-on it asks for a socket reconnect when connectCount is 0 and PushServer has no live
 * connection. On screen-off it frees memory by clearing the image loader's memory cache and
 * tearing down the four static web views shared through BaseActivity. The unlock broadcast is
 * matched but does nothing.
 */
package com.dallano.ilfy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallano.ilfy.BaseActivity;
import com.dallano.ilfy.bean.event.ConnectionStateEvent;
import com.dallano.ilfy.prefs.PreferenceStore;
import com.dallano.ilfy.server.PushServer;

import de.greenrobot.event.EventBus;

public class ScreenBroadcastReceiver extends BroadcastReceiver
{
	private String action = null; 
    @Override
    public void onReceive(Context context, Intent intent) 
    { 
        action = intent.getAction(); 
        if(Intent.ACTION_SCREEN_ON.equals(action))  // 开屏
        { 
        	ImageLoader.getInstance();
			try 
			{
				// A failed read or unboxing of connectCount is logged, and no event is posted.
				int connectCount = (Integer) PreferenceStore.get(context.getApplicationContext(), "connectCount", Integer.class);
				if(connectCount == 0 && !PushServer.socketConnected)
		  		{
					// The event carries a fixed type of 1, not the active network's type as in the
					// connectivity receiver.
					EventBus.getDefault().post(new ConnectionStateEvent(true, 1));
		  		}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
  		
        } 
        else if(Intent.ACTION_SCREEN_OFF.equals(action)) // 锁屏 
        { 
        	if(ImageLoader.getInstance() != null)
    		{
        		ImageLoader.getInstance().clearMemoryCache();
    		}

        	// Every view first loses its children, then all are destroyed, then the static fields
        	// are nulled, so no later code can reach a destroyed view through them.
        	if(BaseActivity.secondWebView != null)
    		{
        		BaseActivity.secondWebView.removeAllViews();
    		}
        	
        	if(BaseActivity.firstWebView != null)
    		{
        		BaseActivity.firstWebView.removeAllViews();
    		}
        	
        	if(BaseActivity.thirdWebView != null)
    		{
        		BaseActivity.thirdWebView.removeAllViews();
    		}
        	
        	if(BaseActivity.fourthWebView != null)
    		{
        		BaseActivity.fourthWebView.removeAllViews();
    		}
        	
        	if(BaseActivity.firstWebView != null)
    		{
        		BaseActivity.firstWebView.destroy();
    		}
        	
        	if(BaseActivity.secondWebView != null)
    		{
        		// Only secondWebView also has its drawing cache freed before destroy.
        		BaseActivity.secondWebView.destroyDrawingCache();
        		BaseActivity.secondWebView.destroy();
    		}
        	
        	if(BaseActivity.thirdWebView != null)
    		{
        		BaseActivity.thirdWebView.destroy();
    		}
        	
        	if(BaseActivity.fourthWebView != null)
    		{
        		BaseActivity.fourthWebView.destroy();
    		}

        	// All four static references are nulled, so later code must recreate every view.
        	BaseActivity.secondWebView = null;
    		BaseActivity.firstWebView = null;
    		BaseActivity.thirdWebView = null;
    		BaseActivity.fourthWebView = null;
        }
        else if(Intent.ACTION_USER_PRESENT.equals(action)) // 解锁 
        { 
		
        } 
    } 
	

}
