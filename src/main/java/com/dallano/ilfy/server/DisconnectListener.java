/*
 * On disconnect, writes 2 to the "connecting" preference and marks PushServer.socketConnected
 * false, then prints and file-logs the first argument in debug mode.
 */
package com.dallano.ilfy.server;

import com.dallano.ilfy.common.ApiConstants;
import com.dallano.ilfy.log.FileLogger;
import com.dallano.ilfy.prefs.PreferenceStore;

class DisconnectListener implements com.github.nkzawa.emitter.Emitter.Listener {
    final ConnectTask service;

    DisconnectListener(ConnectTask service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        PreferenceStore.put(service.server.getApplicationContext(), "connecting", 2);
        PushServer.socketConnected = false;
        // args[0] is read without a guard, so the event needs at least one argument when debugMode
        // is set.
        if (ApiConstants.debugMode) {
            System.out.println("====Socket.EVENT_DISCONNECT:======" + args[0].toString());
            FileLogger.getInstance().write("Socket.EVENT_DISCONNECT" + args[0].toString(), "server.txt");
        }
    }
}
