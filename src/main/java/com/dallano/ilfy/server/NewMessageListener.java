/*
 * Processes a chat message pushed over the socket. A client that is not logged in answers with
 * "leave". Otherwise, unless pushes are paused, the payload is decoded and acknowledged with
 * "pushmback". Then, depending on the stored "exit" flag, whether the sender matches
 * getCurrentUid() and whether the app is in the foreground, the handler refreshes open screens,
 * broadcasts the message list, emits "readmsg" or posts a notification. PushServer.lastMessageKey,
 * shared with the rest of the server code, suppresses a message whose key equals the one handled
 * just before.
 */
package com.dallano.ilfy.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dallano.ilfy.BaseActivity;
import com.dallano.ilfy.MainActivityGroup;
import com.dallano.ilfy.R;
import com.dallano.ilfy.chat.ChatActivity;
import com.dallano.ilfy.common.ApiConstants;
import com.dallano.ilfy.log.DebugLog;
import com.dallano.ilfy.log.FileLogger;
import com.dallano.ilfy.onlinemember.OtherPersonPhoto;
import com.dallano.ilfy.onlinemember.OtherPersonPhotoNew;
import com.dallano.ilfy.prefs.PreferenceStore;
import com.dallano.ilfy.prefs.UserPreferences;
import com.dallano.ilfy.state.StateManager;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONObject;

class NewMessageListener implements com.github.nkzawa.emitter.Emitter.Listener {
    final ConnectTask service;

    NewMessageListener(ConnectTask service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        try {
            // This is written before the login check, so every incoming message updates the
            // "connecting" preference.
            PreferenceStore.put(service.server.getApplicationContext(), "connecting", 2);
            if (ApiConstants.debugMode) {
                FileLogger.getInstance().write("接受到新消息", "server.txt");
                DebugLog.info("chatpush", "接受到新消息 = " + args[0].toString());
            }
            if (!service.server.application.isLoggedIn()) {
                try {
                    // The uid goes out with a LeaveAckListener that only logs the reply. A failing
                    // emit is caught here so it cannot reach the outer catch.
                    PushServer.socketClient.emit("leave", new String(service.server.application.getUid()), new LeaveAckListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Inside this else the user is logged in, so the test reduces to whether pushes
                // are not paused. When they are paused, the message is dropped without an
                // acknowledgement.
                if (!service.server.application.isPushPaused() || !service.server.application.isLoggedIn()) {
                    JSONObject jsonAll = new JSONObject(args[0].toString());
                    // The value is discarded, but getString throws when "newid" is absent, so such
                    // a payload aborts the handler in the outer catch.
                    jsonAll.getString("newid");

                    // All eight fields are required and decoded as UTF-8. Any missing key ends
                    // processing before the acknowledgement is sent.
                    String id = URLDecoder.decode(jsonAll.getString("id"), "utf-8");
                    String content = URLDecoder.decode(jsonAll.getString("content"), "utf-8");
                    String uid = URLDecoder.decode(jsonAll.getString("uid"), "utf-8");
                    String chatterid = URLDecoder.decode(jsonAll.getString("chatterid"), "utf-8");
                    String nickname = URLDecoder.decode(jsonAll.getString("nickname"), "utf-8");
                    String isletter = URLDecoder.decode(jsonAll.getString("isletter"), "utf-8");
                    String chatter = URLDecoder.decode(jsonAll.getString("chatter"), "utf-8");
                    String channel = URLDecoder.decode(jsonAll.getString("channel"), "utf-8");
                    // The acknowledgement has its own try so a failed emit still lets the message
                    // be shown.
                    try {
                        JSONObject jsonContent = new JSONObject();
                        jsonContent.put("id", id);
                        jsonContent.put("uid", uid);
                        PushServer.socketClient.emit("pushmback", jsonContent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Nine entries in a fixed order, ending with the "nocallback" tag. This is the
                    // list broadcast on the "com.dallano.ilfy" action further down.
                    ArrayList<String> msgTemp = new ArrayList<String>();
                    msgTemp.add(id);
                    msgTemp.add(content);
                    msgTemp.add(uid);
                    msgTemp.add(chatterid);
                    msgTemp.add(nickname);
                    msgTemp.add(isletter);
                    msgTemp.add(chatter);
                    msgTemp.add(channel);
                    msgTemp.add("nocallback");
                    // The duplicate key is the id followed by the uid: id "17" and uid "42" give
                    // "1742". Only the last handled key is kept, so this suppresses an immediate
                    // repeat, not older messages.
                    String messageKey = id + uid;
                    // "exit" defaults to false when it was never written. push is read only for
                    // the debug line below.
                    SharedPreferences preferences = service.server.getSharedPreferences("userinformation", Context.MODE_APPEND);
                    boolean exit = preferences.getBoolean("exit", false);

                    boolean push = UserPreferences.of("userinformation").getBoolean("pushTemp", false);

                    // This branch does no duplicate check, so a repeated key still triggers a
                    // notification. It also records the exit flag under "userinformation_push".
                    if (exit) {
                        DebugLog.debug("tag", "=================推送消息 用户推出程序==================" + push);
                        UserPreferences.of("userinformation_push").put("exit", true);
                        PushServer.lastMessageKey = messageKey;
                        service.server.showChatNotification(chatterid, true);
                    } else {
                        // Taken when chatterid is empty or differs from getCurrentUid().
                        if ("".equals(chatterid) || !chatterid.equals(service.server.application.getCurrentUid())) {
                            if (!messageKey.equals(PushServer.lastMessageKey)) {
                                System.out.println("!messageKey.equals(identify)");
                                // The cast assumes the current activity is a BaseActivity. A
                                // mismatch throws into the outer catch and skips everything after
                                // it, including the key update and the notification.
                                if (service.server.application.getCurrentActivity() != null) {
                                    service.server.updateLoginState();
                                    ((BaseActivity) service.server.application.getCurrentActivity()).refreshState();
                                }
                                // Only OtherPersonPhoto and OtherPersonPhotoNew receive the sender
                                // id. Any other screen gets just the refreshState call above.
                                if (service.server.application.getCurrentActivity() != null) {
                                    if (service.server.application.getCurrentActivity() instanceof OtherPersonPhoto) {
                                        ((OtherPersonPhoto) service.server.application.getCurrentActivity()).onNewMessage(chatterid);
                                    }
                                    if (service.server.application.getCurrentActivity() instanceof OtherPersonPhotoNew) {
                                        ((OtherPersonPhotoNew) service.server.application.getCurrentActivity()).onNewMessage(chatterid);
                                    }
                                }
                                if (service.server.application.getChatActivity() != null) {
                                    service.server.updateLoginState();
                                    ((ChatActivity) service.server.application.getChatActivity()).refreshMessages();
                                }
                                if (service.server.application.getMainActivity() != null) {
                                    ((MainActivityGroup) service.server.application.getMainActivity()).refreshTabs(true);
                                }
                                DebugLog.debug("tag 更新二级导航", "" + chatterid);
                                service.server.updateLoginState();
                                System.out.println("messageKey.equals(identify)");
                                // The key is recorded before any notification is built, so if
                                // building one throws, a resend of the same message is still
                                // treated as a duplicate.
                                PushServer.lastMessageKey = messageKey;
                                BaseActivity activity = (BaseActivity) service.server.application.getCurrentActivity();
                                if (activity != null) {
                                    boolean isForeground = activity.isAppForeground(service.server.getApplicationContext());
                                    DebugLog.debug("tag", "==========程序是否在前台===========" + isForeground + "   " + chatterid);
                                    // In the foreground the server's showChatNotification is used.
                                    // In the background a notification is built here that opens
                                    // ChatActivity for the sender.
                                    if (isForeground) {
                                        service.server.showChatNotification(chatterid, false);
                                    } else {
                                        service.server.application.prepareNotification();
                                        NotificationManager nm = (NotificationManager) service.server.getSystemService(Context.NOTIFICATION_SERVICE);
                                        Notification notification = new Notification();
                                        service.server.application.updateNotifications(nm);
                                        // Lights, removal on tap and all default sound, vibration
                                        // and light effects. when is set to now, so the shown time
                                        // is the arrival time.
                                        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                                        notification.flags |= Notification.FLAG_AUTO_CANCEL;
                                        notification.defaults = Notification.DEFAULT_ALL;
                                        notification.icon = R.drawable.notifition_icon;
                                        notification.when = System.currentTimeMillis();
                                        Intent intent1 = new Intent(service.server.application.getApplicationContext(), ChatActivity.class);
                                        // NEW_TASK is required to start an activity from a
                                        // non-activity context. CLEAR_TOP clears any activities
                                        // above an existing ChatActivity instance.
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent1.putExtra("uid", chatterid);
                                        UserPreferences.of("other_uid").put("other_uid", chatterid);
                                        // With request code 0 and FLAG_UPDATE_CURRENT, each new
                                        // notification rewrites the extras of the same
                                        // PendingIntent, so a tap opens the latest sender.
                                        PendingIntent pd = PendingIntent.getActivity(service.server.application.getApplicationContext(), 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                                        PushServer.setLatestEventInfo(notification, service.server.getText(R.string.push_notification_title), service.server.getText(R.string.push_notification_content), pd);
                                        PushServer.currentChatUid = chatterid;
                                        // Every chat notification shares id
                                        // ApiConstants.chatNotificationId, so each one replaces the
                                        // previous instead of stacking.
                                        nm.notify(ApiConstants.chatNotificationId, notification);
                                    }
                                } else {
                                    // With no current activity there is no foreground check, so
                                    // the server's helper is called with the same false flag.
                                    service.server.showChatNotification(chatterid, false);
                                }
                                // The StateManager dirty flag is set only when a new key was
                                // processed in this branch.
                                StateManager.getInstance().setDirty(true);
                            }
                        } else {
                            // Taken when the sender equals getCurrentUid(). The log shows both
                            // keys for tracing duplicate suppression.
                            DebugLog.info("chatpush", "messageKey = " + messageKey + " identify = " + PushServer.lastMessageKey);
                            if (!messageKey.equals(PushServer.lastMessageKey)) {
                                BaseActivity activity = (BaseActivity) service.server.application.getCurrentActivity();
                                // With an activity in the foreground, the list is broadcast and
                                // the server's chat notification is shown. No "readmsg" is emitted
                                // on this path.
                                if (activity != null && activity.isAppForeground(service.server.getApplicationContext())) {
                                    Intent chatActivity = new Intent();
                                    chatActivity.setAction("com.dallano.ilfy");
                                    chatActivity.putStringArrayListExtra("key", msgTemp);
                                    chatActivity.setPackage(service.server.getPackageName());
                                    service.server.sendBroadcast(chatActivity);
                                    service.server.showChatNotification(chatterid, false);
                                    service.server.updateLoginState();
                                } else {
                                    DebugLog.debug("chatpush", "=============显示当前消息===========");
                                    NotificationManager nm = (NotificationManager) service.server.getSystemService(Context.NOTIFICATION_SERVICE);
                                    // vibrate only, the full notification follows when the chat is visible
                                    Notification alertNotification = new Notification();
                                    alertNotification.defaults = Notification.DEFAULT_VIBRATE;
                                    alertNotification.icon = R.drawable.notifition_icon;
                                    // The id is shared with the full notification built below, so
                                    // that one, when posted, replaces this alert.
                                    nm.notify(ApiConstants.chatNotificationId, alertNotification);
                                    Intent chatActivity = new Intent();
                                    chatActivity.setAction("com.dallano.ilfy");
                                    chatActivity.putStringArrayListExtra("key", msgTemp);
                                    chatActivity.setPackage(service.server.getPackageName());
                                    service.server.sendBroadcast(chatActivity);
                                    // The read receipt is sent only when the chat is not visible,
                                    // and the full notification below only when it is. A message
                                    // therefore gets one or the other, depending on
                                    // isChatVisible().
                                    JSONObject jsonContent = new JSONObject();
                                    if (!service.server.application.isChatVisible()) {
                                        // returnid is "1" for isletter "6" or "7" and "0" for any
                                        // other value; isletter "2", for example, sends "0".
                                        if ("6".equals(isletter) || "7".equals(isletter)) {
                                            jsonContent.put("returnid", "1");
                                        } else {
                                            jsonContent.put("returnid", "0");
                                        }
                                        jsonContent.put("id", id);
                                        jsonContent.put("uid", uid);
                                        jsonContent.put("chatterid", chatterid);
                                        PushServer.currentChatUid = chatterid;
                                        // Sent through the application's socket, not
                                        // PushServer.socketClient, which the other emits in this
                                        // method use.
                                        service.server.application.getSocket().emit("readmsg", jsonContent);
                                    }
                                    // Recorded after the receipt emit, so a throwing emit leaves
                                    // the key unset and the same message can be processed again.
                                    PushServer.lastMessageKey = messageKey;
                                    if (service.server.application.isChatVisible()) {
                                        if (service.server.application.getChatActivity() != null) {
                                            if (!chatterid.equals(service.server.application.getCurrentUid())) {
                                                service.server.updateLoginState();
                                                ((ChatActivity) service.server.application.getChatActivity()).refreshMessages();
                                            }
                                        }
                                        if (service.server.application.getCurrentActivity() != null) {
                                            service.server.updateLoginState();
                                            ((BaseActivity) service.server.application.getCurrentActivity()).refreshState();
                                        }
                                        // Unlike the background path in the other branch, this
                                        // intent sets no launch flags.
                                        Intent intent = new Intent(service.server.application.getApplicationContext(), ChatActivity.class);
                                        intent.putExtra("uid", chatterid);
                                        UserPreferences.of("other_uid").put("other_uid", chatterid);
                                        DebugLog.debug("tag", "chatterid:" + chatterid);
                                        PendingIntent pd = PendingIntent.getActivity(service.server.application.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                        //定义一个notification对象
                                        Notification notification = new Notification();
                                        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                                        notification.flags |= Notification.FLAG_AUTO_CANCEL;
                                        notification.defaults = Notification.DEFAULT_ALL;
                                        notification.icon = R.drawable.notifition_icon;
                                        notification.when = System.currentTimeMillis();
                                        //设置通知标题和内容
                                        PushServer.setLatestEventInfo(notification, service.server.getText(R.string.push_notification_title), service.server.getText(R.string.push_notification_content), pd);
                                        nm.notify(ApiConstants.chatNotificationId, notification);
                                        service.server.updateLoginState();
                                        // Here updateNotifications runs after notify, the reverse
                                        // of the order in the other branch.
                                        service.server.application.updateNotifications(nm);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from parsing, casting or notifying ends the handler here with only a
            // stack trace. No retry follows.
            e.printStackTrace();
        }
    }
}
