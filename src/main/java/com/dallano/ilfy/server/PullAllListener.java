/*
 * Handles a broadcast push. It first acknowledges with "pushallback", then parses the payload's
 * "content", records a statistics event and passes the decoded text to showNotification with the
 * stored "exit" flag.
 */
package com.dallano.ilfy.server;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mobstat.StatService;
import com.dallano.ilfy.common.ApiConstants;
import com.dallano.ilfy.log.FileLogger;
import com.dallano.ilfy.prefs.PreferenceStore;

import java.net.URLDecoder;

import org.json.JSONObject;

class PullAllListener implements com.github.nkzawa.emitter.Emitter.Listener {
    final ConnectTask service;

    PullAllListener(ConnectTask service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        PreferenceStore.put(service.server.getApplicationContext(), "connecting", 2);
        try {
            JSONObject jsonContent = new JSONObject();
            // The acknowledgement carries the logged-in uid, or "0" when the application is null
            // or not logged in, so anonymous clients reply too.
            if (service.server.application != null && service.server.application.isLoggedIn()) {
                jsonContent.put("uid", service.server.application.getUid());
            } else {
                jsonContent.put("uid", "0");
            }
            // This emit runs before the null-args check below, so an event without a payload is
            // still acknowledged.
            PushServer.socketClient.emit("pushallback", jsonContent);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {

            }
        }
        if (args == null) {
            return;
        }

        try {
            if (ApiConstants.debugMode) {
                FileLogger.getInstance().write("pullall", "server.txt");
            }

            System.out.println("arg0" + args[0].toString());
            JSONObject jsonAll = new JSONObject(args[0].toString());
            // A missing "content" key throws here, before the statistics event, so a malformed
            // payload is neither counted nor shown.
            System.out.println("===" + URLDecoder.decode(jsonAll.getString("content")));
            SharedPreferences preferences = service.server.getSharedPreferences("userinformation", Context.MODE_APPEND);
            boolean exit = preferences.getBoolean("exit", false);
            StatService.onEvent(service.server.application, "push_member", "eventLabel", 1);
            // The two branches differ only in the flag, so showNotification receives exit exactly
            // as read from "userinformation".
            if (exit) {
                service.server.showNotification(URLDecoder.decode(jsonAll.getString("content")), true);
            } else {
                service.server.showNotification(URLDecoder.decode(jsonAll.getString("content")), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
