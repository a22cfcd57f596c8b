/*
 * On each reconnect attempt, writes 2 to "connecting" and marks PushServer.socketConnected false.
 * In debug mode it prints the current time as HH:mm:ss together with the arguments.
 */
package com.dallano.ilfy.server;

import com.dallano.ilfy.common.ApiConstants;
import com.dallano.ilfy.log.FileLogger;
import com.dallano.ilfy.prefs.PreferenceStore;

import java.text.SimpleDateFormat;
import java.util.Date;

class ReconnectingListener implements com.github.nkzawa.emitter.Emitter.Listener {
    final ConnectTask service;

    ReconnectingListener(ConnectTask service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        PreferenceStore.put(service.server.getApplicationContext(), "connecting", 2);
        PushServer.socketConnected = false;

        if (ApiConstants.debugMode) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            String time = format.format(new Date());
            // This prints args itself rather than args[0], so unlike the other connection
            // listeners it does not need an argument to be present.
            System.out.println("====Socket.EVENT_RECONNECTING:======" + "timer" + time + "  ==  " + args.toString());
            FileLogger.getInstance().write("Socket.EVENT_RECONNECTING" + args.toString(), "server.txt");
        }
    }
}
