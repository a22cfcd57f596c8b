/*
 * On each reconnect attempt it stores 2 under "connecting" through PreferenceStore, as an int, and
 * clears PushServer.socketConnected.
 */
package com.dallano.ilfy.server;

import com.dallano.ilfy.common.ApiConstants;
import com.dallano.ilfy.log.FileLogger;
import com.dallano.ilfy.prefs.PreferenceStore;

/**
 * Clears socketConnected when a reconnect attempt is made and sets "connecting" to 2.
 */
class ReconnectAttemptListener implements com.github.nkzawa.emitter.Emitter.Listener {
    final ConnectTask service;

    ReconnectAttemptListener(ConnectTask service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        PreferenceStore.put(service.server.getApplicationContext(), "connecting", 2);
        // With the flag false, HeartbeatTask posts a ConnectionStateEvent on its runs instead of
        // emitting heartbeats.
        PushServer.socketConnected = false;

        // Logging to stdout and server.txt happens only in debug mode.
        if (ApiConstants.debugMode) {
            System.out.println("====Socket.EVENT_RECONNECT_ATTEMPT:======" + args.toString());
            FileLogger.getInstance().write("Socket.EVENT_RECONNECT_ATTEMPT" + args.toString(), "server.txt");
        }
    }
}
