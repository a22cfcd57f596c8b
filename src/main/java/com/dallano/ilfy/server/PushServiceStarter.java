/*
 * Lazily created single instance whose method starts PushServer only when the application holds no
 * socket and the service is not already running. Repeated calls therefore do not restart a live
 * connection, and any exception is only logged.
 */
package com.dallano.ilfy.server;

import android.content.Context;
import android.content.Intent;

import com.dallano.ilfy.MyApplication;
import com.dallano.ilfy.common.PushServiceUtils;

public class PushServiceStarter 
{

    private static PushServiceStarter instance;

    private PushServiceStarter() {
    }

    public static PushServiceStarter getInstance() {
        if (instance == null) {
            instance = new PushServiceStarter();
        }
        return instance;
    }

    public void startPushServiceIfNeeded(Context context, MyApplication application) {
        try {
            if (application.getSocket() == null && !PushServiceUtils.isPushServiceRunning(context)) {
            	context.startService(new Intent(context, PushServer.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
