/*
 * On a reconnect error, writes 2 to the "connecting" preference and, in debug mode, prints and
 * file-logs the first argument. PushServer.socketConnected is left untouched.
 */
package com.dallano.ilfy.server;

import com.dallano.ilfy.common.ApiConstants;
import com.dallano.ilfy.log.FileLogger;
import com.dallano.ilfy.prefs.PreferenceStore;

class ReconnectErrorListener implements com.github.nkzawa.emitter.Emitter.Listener {
    final ConnectTask service;

    ReconnectErrorListener(ConnectTask service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        PreferenceStore.put(service.server.getApplicationContext(), "connecting", 2);
        // args[0] must exist when debugMode is on, because nothing here catches the exception.
        if (ApiConstants.debugMode) {
            System.out.println("EVENT_RECONNECT_ERROR" + args[0].toString());
            FileLogger.getInstance().write("Socket.EVENT_RECONNECT_ERROR" + args[0].toString(), "server.txt");
        }
    }
}
