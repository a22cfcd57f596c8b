package com.dallano.ilfy.server;

import android.content.Context;

import com.dallano.ilfy.bean.event.ConnectionStateEvent;

import java.util.TimerTask;

import de.greenrobot.event.EventBus;

/**
 * Scheduled by PushServer.startHeartbeat. While connected it sends "heartbeat" with the user id;
 * otherwise it posts a ConnectionStateEvent so that the service connects again.
 */
class HeartbeatTask extends TimerTask {
    final PushServer server;
    final Context context;

    HeartbeatTask(PushServer server, Context context) {
        this.server = server;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            if (PushServer.socketConnected && PushServer.socketClient != null) {
                PushServer.socketClient.emit("heartbeat", server.userId);
            } else {
                EventBus.getDefault().post(new ConnectionStateEvent(true, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
