/*
 * On a socket connect error it stores 2 under "connecting" and clears PushServer.socketConnected,
 * which makes the next HeartbeatTask run post a ConnectionStateEvent instead of a heartbeat.
 */
package com.dallano.ilfy.server;

import com.dallano.ilfy.common.ApiConstants;
import com.dallano.ilfy.log.FileLogger;
import com.dallano.ilfy.prefs.PreferenceStore;

/**
 * A connect error is treated like a disconnect: "connecting" is set to 2 and socketConnected is
 * cleared.
 */
class ConnectErrorListener implements com.github.nkzawa.emitter.Emitter.Listener {
    final ConnectTask service;

    ConnectErrorListener(ConnectTask service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        PreferenceStore.put(service.server.getApplicationContext(), "connecting", 2);

        PushServer.socketConnected = false;

        if (ApiConstants.debugMode) {
            // Only in debug mode is the first argument printed and appended to server.txt through
            // FileLogger.
            System.out.println("====Socket.EVENT_CONNECT_ERROR:======" + args[0].toString());
            FileLogger.getInstance().write("Socket.EVENT_CONNECT_ERROR" + args[0].toString(), "server.txt");
        }
    }
}
