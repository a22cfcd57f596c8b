/*
 * Acknowledgement callback handed to the "leave" emit in NewMessageListener. When the server
 * replies, it only writes the reply arguments to the debug log.
 */
package com.dallano.ilfy.server;

import com.dallano.ilfy.log.DebugLog;

class LeaveAckListener implements com.github.nkzawa.socketio.client.Ack {
    final NewMessageListener parent;

    LeaveAckListener(NewMessageListener parent) {
        this.parent = parent;
    }

    @Override
    public void call(Object... args) {
        DebugLog.debug("tag", "tag  === " + args.toString());
    }
}
