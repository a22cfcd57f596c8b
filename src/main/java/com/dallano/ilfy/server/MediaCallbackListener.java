/*
 * Turns a socket event carrying "oldid" and "newid" into an in-app broadcast of [oldId, newId,
 * "callback"] on the "com.dallano.ilfy" action, limited to this app's package.
 */
package com.dallano.ilfy.server;

import android.content.Intent;

import com.dallano.ilfy.common.ApiConstants;
import com.dallano.ilfy.log.FileLogger;
import com.dallano.ilfy.prefs.PreferenceStore;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONObject;

class MediaCallbackListener implements com.github.nkzawa.emitter.Emitter.Listener {

    final ConnectTask service;

    MediaCallbackListener(ConnectTask service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        try {
            // This is written first, so the "connecting" preference changes even when the payload
            // is null or malformed.
            PreferenceStore.put(service.server.getApplicationContext(), "connecting", 2);
            if (ApiConstants.debugMode) {
                FileLogger.getInstance().write("图片语音回调", "server.txt");
            }
            // A null first argument skips the broadcast silently. An empty args array throws
            // inside the try and is caught.
            if (args[0] != null) {
                JSONObject jsonAll = new JSONObject(args[0].toString());
                ArrayList<String> msgTemp = new ArrayList<String>();
                // Both keys are required: if either is missing, getString throws, the catch prints
                // it and no broadcast goes out. The single-argument decode uses the platform
                // default charset.
                String oldId = URLDecoder.decode(jsonAll.getString("oldid"));
                String newId = URLDecoder.decode(jsonAll.getString("newid"));
                msgTemp.add(oldId);
                msgTemp.add(newId);
                msgTemp.add("callback");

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
