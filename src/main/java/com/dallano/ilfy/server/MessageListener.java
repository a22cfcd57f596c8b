package com.dallano.ilfy.server;

import com.dallano.ilfy.log.DebugLog;
import com.dallano.ilfy.prefs.PreferenceStore;

/**
 * A plain "message" from the server sets "connecting" to 2 and is only logged.
 */
class MessageListener implements com.github.nkzawa.emitter.Emitter.Listener {
    final ConnectTask service;

    MessageListener(ConnectTask service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        PreferenceStore.put(service.server.getApplicationContext(), "connecting", 2);
        DebugLog.debug("tag", "message === " + (args.length > 0 ? args[0] : ""));
    }
}
