/*
 * Each instance serves one connect attempt for one PushServer. Every listener built here takes
 * this task and reaches the service through its server field. The node URL comes from the
 * application, falls back to the "node_url" preference, and is written back so the next attempt
 * finds it directly. An invalid URL ends the attempt with connecting cleared.
 */
package com.dallano.ilfy.server;

import android.text.TextUtils;

import com.dallano.ilfy.common.PrefsHelper;
import com.dallano.ilfy.common.UrlValidator;
import com.dallano.ilfy.log.DebugLog;
import com.dallano.ilfy.prefs.PreferenceStore;

/**
 * Runs on its own thread. It resolves the node URL, builds the socket client, attaches every
 * listener, then connects it.
 */
class ConnectTask implements Runnable {
    final PushServer server;

    ConnectTask(PushServer server) {
        this.server = server;
    }

    @Override
    public void run() {
        try {
            // Set here too because the serviceBeanConnection path reaches this task without going
            // through onStart.
            server.connecting = true;
            String nodeUrl = server.application.getNodeUrl();
            if (TextUtils.isEmpty(nodeUrl)) {
                nodeUrl = PrefsHelper.getInstance().getString("node_url", server.getApplicationContext());
            }
            server.application.setNodeUrl(nodeUrl);
            if (!UrlValidator.isValidUrl(nodeUrl)) {
                server.connecting = false;
                return;
            }
            DebugLog.debug("tag", "===========连接一次===============" + PreferenceStore.get(server.getApplicationContext(), "connecting", Integer.class));

            com.github.nkzawa.socketio.client.IO.Options options = new com.github.nkzawa.socketio.client.IO.Options();
            // forceNew gives this client its own manager instead of one shared with earlier
            // clients for the same URL.
            options.forceNew = true;
            options.reconnection = true;
            options.reconnectionAttempts = 0;
            options.reconnectionDelay = 0;
            // Stored in the static field before any listener is attached, since the connect
            // listener reads the client from there.
            PushServer.socketClient = com.github.nkzawa.socketio.client.IO.socket(nodeUrl, options);

            // All listeners are attached before connect() below, so no early event can be missed.
            PushServer.socketClient.on("connect", new ConnectEventListener(this));
            
            PushServer.socketClient.on("reconnecting",new ReconnectingListener(this));
            PushServer.socketClient.on("disconnect",new DisconnectListener(this));
            PushServer.socketClient.on("error",new SocketErrorListener(this));
            PushServer.socketClient.on("connect_timeout",new ConnectTimeoutListener(this));
            PushServer.socketClient.on("reconnect" , new ReconnectFailedLogListener(this));
            PushServer.socketClient.on("connect_error" , new ConnectErrorListener(this));
            PushServer.socketClient.on("message", new MessageListener(this));
            PushServer.socketClient.on("reconnect_attempt",new ReconnectAttemptListener(this));
            PushServer.socketClient.on("reconnect_error", new ReconnectErrorListener(this));
            PushServer.socketClient.on("reconnect_failed", new ReconnectFailedListener(this));

            // These are application-level events from the server; "black" and "delchatterback"
            // carry the same names as the types MessageRecevie branches on.
            PushServer.socketClient.on("pushm" , new NewMessageListener(this));
            PushServer.socketClient.on("processmsg" , new MediaCallbackListener(this));
            PushServer.socketClient.on("black" , new BlacklistListener(this));
            PushServer.socketClient.on("delchatterback" , new DeleteChatterListener(this));
            PushServer.socketClient.on("caution" , new PushTypeHandler(this));
            PushServer.socketClient.on("pushmsg" , new OnlineStateListener(this));
            PushServer.socketClient.on("pushall" , new PullAllListener(this));

            PushServer.socketClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
