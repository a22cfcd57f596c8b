package com.dallano.ilfy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dallano.ilfy.MyApplication;
import com.dallano.ilfy.chat.ChatActivity;

import java.util.ArrayList;

/**
 * Routes a chat broadcast to the current ChatActivity. The last element of the "key" list names
 * the message type.
 */
public class MessageRecevie extends BroadcastReceiver
{
	private MyApplication application;
	private ArrayList messages = new ArrayList();
	@Override
	public void onReceive(Context mContext, Intent intent)
	{
		try 
		{
			messages.clear();
			messages = intent.getStringArrayListExtra("key");
			// The type is read from the final element, so an empty or missing list throws and the
			// catch below prints the exception and drops the message.
			String type = (String) messages.get(messages.size() - 1);
			application = (MyApplication) mContext.getApplicationContext();
			//针对反馈消息处理
			if("callback".equals(type))
			{
				ChatActivity activity = (ChatActivity) application.getChatActivity();
				activity.handleMessages(messages, false);
			}
			else if("black".equals(type) || "delchatterback".equals(type))
			{
				ChatActivity activity = (ChatActivity) application.getChatActivity();
				activity.handleBlockOrDelete(messages);
			}
			//针对推送消息获取
			else
			{
				ChatActivity activity = (ChatActivity) application.getChatActivity();
				// Feedback ("callback") passes false. Anything other than callback, black or
				// delchatterback is treated as a push and passes true.
				activity.handleMessages(messages, true);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		
		
	}

}
