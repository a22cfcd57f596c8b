package com.dallano.ilfy.server;

import android.text.TextUtils;

import com.dallano.ilfy.common.PrefsHelper;
import com.dallano.ilfy.common.UrlValidator;
import com.dallano.ilfy.log.DebugLog;
import com.dallano.ilfy.prefs.PreferenceStore;

/**
 * Runs on its own thread. It resolves the node URL, builds the socket client, attaches every
 * listener, then calls c() on it.
 */
class ConnectTask implements Runnable {
    final PushServer server;

    ConnectTask(PushServer server) {
        this.server = server;
    }

    @Override
    public void run() {
        try {
            server.connecting = true;
            String nodeUrl = null;
            nodeUrl = server.application.getNodeUrl();
            // Falls back to the stored "node_url" when the application has none. The result is
            // written back to the application even if still empty.
            if (TextUtils.isEmpty(nodeUrl)) {
                nodeUrl = PrefsHelper.getInstance().getString("node_url", server.getApplicationContext());
            }
            server.application.setNodeUrl(nodeUrl);
            // An invalid URL clears connecting and stops here, so a later start request can retry.
            if (!UrlValidator.isValidUrl(nodeUrl)) {
                server.connecting = false;
                return;
            }
            DebugLog.debug("tag", "===========连接一次===============" + PreferenceStore.get(server.getApplicationContext(), "connecting", Integer.class));

            com.c.a.f.a.c options = new com.c.a.f.a.c();
            options.p = true;
            options.r = true;
            options.t = 0;
            options.u = 0;
            // The new client replaces PushServer.socketClient before any listener is attached, so
            // listeners and receivers all see this instance.
            PushServer.socketClient = com.c.a.f.a.b.a(nodeUrl, options);

            PushServer.socketClient.a("connect", new ConnectEventListener(this));
            
            PushServer.socketClient.a("reconnecting",new ReconnectingListener(this));
            PushServer.socketClient.a("disconnect",new DisconnectListener(this));
            PushServer.socketClient.a("error",new SocketErrorListener(this));
            PushServer.socketClient.a("connect_timeout",new ConnectTimeoutListener(this));
            PushServer.socketClient.a("reconnect" , new ReconnectFailedLogListener(this));
            PushServer.socketClient.a("connect_error" , new ConnectErrorListener(this));
            PushServer.socketClient.a("message", new MessageListener(this));
            PushServer.socketClient.a("reconnect_attempt",new ReconnectAttemptListener(this));
            PushServer.socketClient.a("reconnect_error", new ReconnectErrorListener(this));
            PushServer.socketClient.a("reconnect_failed", new ReconnectFailedListener(this));

            // Push events from the server, each mapped to one listener. Each listener receives
            // this task and reaches the service through it.
            PushServer.socketClient.a("pushm" , new NewMessageListener(this));
            PushServer.socketClient.a("processmsg" , new MediaCallbackListener(this));
            PushServer.socketClient.a("black" , new BlacklistListener(this));
            PushServer.socketClient.a("delchatterback" , new DeleteChatterListener(this));
            PushServer.socketClient.a("caution" , new PushTypeHandler(this));
            PushServer.socketClient.a("pushmsg" , new OnlineStateListener(this));
            PushServer.socketClient.a("pushall" , new PullAllListener(this));

            PushServer.socketClient.c();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
