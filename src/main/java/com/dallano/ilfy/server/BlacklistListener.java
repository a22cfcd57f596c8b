/*
 * Handles a socket event whose JSON payload names a user in "chatterid" and rebroadcasts that user
 * inside the app as a two-element list tagged "black". It broadcasts only while the application
 * reports a non-empty current uid.
 */
package com.dallano.ilfy.server;

import android.content.Intent;
import android.text.TextUtils;

import com.dallano.ilfy.prefs.PreferenceStore;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONObject;

class BlacklistListener implements com.github.nkzawa.emitter.Emitter.Listener {
    final ConnectTask service;

    BlacklistListener(ConnectTask service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        try {
            // This is written before any check, so the "connecting" preference changes even when
            // nothing is broadcast.
            PreferenceStore.put(service.server.getApplicationContext(), "connecting", 2);
            if (!TextUtils.isEmpty(service.server.application.getCurrentUid())) {
                JSONObject jsonAll = new JSONObject(args[0].toString());
                // A non-JSON payload, a missing "chatterid" or an empty args array throws into the
                // catch below, and nothing is sent. The single-argument decode uses the platform
                // default charset.
                String chatterid = URLDecoder.decode(jsonAll.getString("chatterid"));


                ArrayList<String> msgTemp = new ArrayList<String>();

                msgTemp.add(chatterid);//uid
                msgTemp.add("black");


                Intent intent = new Intent();
                intent.setAction("com.dallano.ilfy");
                intent.putStringArrayListExtra("key", msgTemp);
                // setPackage restricts delivery to receivers inside this app's own package.
                intent.setPackage(service.server.getPackageName());
                service.server.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
