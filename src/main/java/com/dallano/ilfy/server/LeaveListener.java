package com.dallano.ilfy.server;

import com.dallano.ilfy.log.DebugLog;

/**
 * Acknowledgement for the "leave" that PushServer.sendLeaveMessage emits; it only logs.
 */
class LeaveListener implements com.github.nkzawa.socketio.client.Ack {
    final PushServer server;

    LeaveListener(PushServer server) {
        this.server = server;
    }

    @Override
    public void call(Object... args) {
        DebugLog.debug("tag", "leave  === " + args.toString());
    }
}
