/*
 * Acknowledgement for the "tag" emit. "socketuid" in the "userinformation" preferences becomes
 * true only when the first ack argument reads exactly "1", and false for any other reply.
 */
package com.dallano.ilfy.server;

import android.text.TextUtils;

import com.dallano.ilfy.prefs.UserPreferences;

class TagResponseListener implements com.github.nkzawa.socketio.client.Ack {
    final ConnectEventListener parent;

    TagResponseListener(ConnectEventListener parent) {
        this.parent = parent;
    }

    @Override
    public void call(Object... args) {
        if (!TextUtils.isEmpty(args[0].toString()) && "1".equals(args[0].toString())) {
            UserPreferences.of("userinformation").put("socketuid", true);
        } else {
            UserPreferences.of("userinformation").put("socketuid", false);
        }
    }
}
