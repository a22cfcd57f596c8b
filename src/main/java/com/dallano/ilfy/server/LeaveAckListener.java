package com.dallano.ilfy.server;

import com.dallano.ilfy.log.DebugLog;

/**
 * Acknowledgement for the "leave" emit; it only logs.
 */
class LeaveAckListener implements com.c.a.f.a.a_2 {
    final NewMessageListener parent;

    LeaveAckListener(NewMessageListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(Object... args) {
        DebugLog.debug("tag", "tag  === " + args.toString());
    }
}
