/*
 * Writes 2 to "connecting" on a failed reconnect and, in debug mode, logs the first argument. The
 * file label is the same as ReconnectFailedListener's; only the console prefix differs.
 */
package com.dallano.ilfy.server;

import com.dallano.ilfy.common.ApiConstants;
import com.dallano.ilfy.log.FileLogger;
import com.dallano.ilfy.prefs.PreferenceStore;

class ReconnectFailedLogListener implements com.github.nkzawa.emitter.Emitter.Listener {
    final ConnectTask service;

    ReconnectFailedLogListener(ConnectTask service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        PreferenceStore.put(service.server.getApplicationContext(), "connecting", 2);

        // Needs at least one argument when debugMode is on, since args[0] is read outside any try.
        if (ApiConstants.debugMode) {
            System.out.println("====Socket.EVENT_RECONNECT_FAILED:======" + args[0].toString());
            FileLogger.getInstance().write("Socket.EVENT_RECONNECT_FAILED" + args[0].toString(), "server.txt");
        }
    }
}
