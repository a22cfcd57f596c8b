/*
 * Handles the socket's connect event. It records the connected state in the "connecting"
 * preference and in PushServer.socketConnected, settles which user id to use, and hands the client
 * to the application. For a logged-in user with push enabled, it then tags the connection with the
 * id and app version and starts the heartbeat. Its finally clears PushServer.connecting whatever
 * happens, so onStart may connect again.
 */
package com.dallano.ilfy.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dallano.ilfy.MyApplication;
import com.dallano.ilfy.R;
import com.dallano.ilfy.common.ApiConstants;
import com.dallano.ilfy.log.DebugLog;
import com.dallano.ilfy.log.FileLogger;
import com.dallano.ilfy.prefs.PreferenceStore;
import com.dallano.ilfy.prefs.UserPreferences;

class ConnectEventListener implements com.github.nkzawa.emitter.Emitter.Listener {
    final ConnectTask task;

    ConnectEventListener(ConnectTask task) {
        this.task = task;
    }

    @Override
    public void call(Object... args) {
        try {
            // The value 2 tells serviceBeanConnection that the requested connect has completed, so
            // its next event may reconnect.
            PreferenceStore.put(task.server.getApplicationContext(), "connecting", 2);

            DebugLog.debug("tag", "===========连接成功===============");
            PushServer.socketConnected = true;
            // Without an application uid, the id comes from the "userinformation" preferences and
            // defaults to an empty string, which skips the tag emit below.
            if (task.server.application == null || "".equals(task.server.application.getUid()) || task.server.application.getUid() == null) {
                SharedPreferences pref = task.server.getSharedPreferences("userinformation",
                        Context.MODE_APPEND);
                task.server.userId = pref.getString("uid", "");
                if (task.server.application == null) {
                    task.server.application = (MyApplication) task.server.getApplication();
                }
            } else {
                if (task.server.application == null) {
                    task.server.application = (MyApplication) task.server.getApplication();
                }
                task.server.userId = task.server.application.getUid();
            }
            task.server.application.setSocket(PushServer.socketClient);

            boolean pushTemp = UserPreferences.of("userinformation")
                    .get("pushTemp", true);
            if (task.server.application.isLoggedIn() && pushTemp
                    && !TextUtils.isEmpty(task.server.userId)) {
                //config uid and version into socket
                String version = task.server.application.getText(R.string.version).toString();
                // The payload is the user id and the version string joined by "|"; the ack goes to
                // TagResponseListener.
                PushServer.socketClient.emit("tag", task.server.userId + "|" + version, new TagResponseListener(this));
                task.server.startHeartbeat(task.server.getApplicationContext());
            }

            if (ApiConstants.debugMode) {
                FileLogger.getInstance().write("Socket.EVENT_CONNECT", "server.txt");
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (ApiConstants.debugMode) {
                FileLogger.getInstance().write("Socket.EVENT_CONNECT" + e.toString(), "server.txt");
            }
        } finally {
            task.server.connecting = false;
        }
    }
}
