/*
 * On a failed reconnect, writes 2 to the "connecting" preference and, in debug mode, prints and
 * file-logs the first argument. socketConnected is not changed.
 */
package com.dallano.ilfy.server;

import com.dallano.ilfy.common.ApiConstants;
import com.dallano.ilfy.log.FileLogger;
import com.dallano.ilfy.prefs.PreferenceStore;

class ReconnectFailedListener implements com.github.nkzawa.emitter.Emitter.Listener {
    final ConnectTask service;

    ReconnectFailedListener(ConnectTask service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        PreferenceStore.put(service.server.getApplicationContext(), "connecting", 2);
        // In debug mode args[0] is read unguarded, so the event must carry an argument.
        if (ApiConstants.debugMode) {
            System.out.println("EVENT_RECONNECT_FAILED" + args[0].toString());
            FileLogger.getInstance().write("Socket.EVENT_RECONNECT_FAILED" + args[0].toString(), "server.txt");
        }
    }
}
