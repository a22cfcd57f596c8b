/*
 * On a socket error, marks PushServer.socketConnected false before writing 2 to the "connecting"
 * preference, then prints and file-logs the first argument in debug mode.
 */
package com.dallano.ilfy.server;

import com.dallano.ilfy.common.ApiConstants;
import com.dallano.ilfy.log.FileLogger;
import com.dallano.ilfy.prefs.PreferenceStore;

class SocketErrorListener implements com.github.nkzawa.emitter.Emitter.Listener {
    final ConnectTask service;

    SocketErrorListener(ConnectTask service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        PushServer.socketConnected = false;

        PreferenceStore.put(service.server.getApplicationContext(), "connecting", 2);

        // In debug mode args[0] is read without a guard, so the error event must carry an
        // argument.
        if (ApiConstants.debugMode) {
            System.out.println("====Socket.EVENT_ERROR:======" + args[0].toString());
            FileLogger.getInstance().write("Socket.EVENT_ERROR" + args[0].toString(), "server.txt");
        }
    }
}
