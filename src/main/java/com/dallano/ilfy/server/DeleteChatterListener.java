/*
 * Rebroadcasts a removed-chatter notice inside the app as the list [decoded uid, "delchatterback"]
 * on the "com.dallano.ilfy" action. It does so only when both the current uid and the received uid
 * are non-empty.
 */
package com.dallano.ilfy.server;

import android.content.Intent;
import android.text.TextUtils;

import com.dallano.ilfy.prefs.PreferenceStore;

import java.net.URLDecoder;
import java.util.ArrayList;

class DeleteChatterListener implements com.github.nkzawa.emitter.Emitter.Listener {
    final ConnectTask service;

    DeleteChatterListener(ConnectTask service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        // This read happens before the try, so the event needs a non-null first argument or the
        // exception escapes call.
        String uid = args[0].toString();
        System.out.println("删除聊友推送 uid= " + uid);
        try {
            PreferenceStore.put(service.server.getApplicationContext(), "connecting", 2);
            if (!TextUtils.isEmpty(service.server.application.getCurrentUid()) && !TextUtils.isEmpty(uid)) {

                // Unlike the JSON-based listeners, the raw argument is the uid itself. It is
                // decoded with the platform default charset.
                String chatterid = URLDecoder.decode(uid);
                ArrayList<String> msgTemp = new ArrayList<String>();
                msgTemp.add(chatterid);
                msgTemp.add("delchatterback");

                Intent intent = new Intent();
                intent.setAction("com.dallano.ilfy");
                intent.putStringArrayListExtra("key", msgTemp);
                intent.setPackage(service.server.getPackageName());
                service.server.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
