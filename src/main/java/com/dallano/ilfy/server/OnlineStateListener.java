/*
 * Updates the application's online state after a socket event, choosing the value from the user's
 * gender. It then posts an OnlineStateEvent and refreshes the main tab group and the current
 * screen.
 */
package com.dallano.ilfy.server;

import com.dallano.ilfy.BaseActivity;
import com.dallano.ilfy.MainActivityGroup;
import com.dallano.ilfy.prefs.PreferenceStore;
import com.dallano.ilfy.state.event.OnlineStateEvent;

import de.greenrobot.event.EventBus;

class OnlineStateListener implements com.github.nkzawa.emitter.Emitter.Listener {
    final ConnectTask service;

    OnlineStateListener(ConnectTask service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        PreferenceStore.put(service.server.getApplicationContext(), "connecting", 2);
        try {
            if (args != null) {
                // Gender "0" maps to state "2" and "1" to "3". Any other gender, including null,
                // leaves the state unchanged, but the event and the refreshes below still run.
                if ("0".equals(service.server.application.getGender())) {
                    service.server.application.setOnlineState("2");
                } else if ("1".equals(service.server.application.getGender())) {
                    service.server.application.setOnlineState("3");
                }
                // tell subscribers that the online state changed
                EventBus.getDefault().post(new OnlineStateEvent(0));
                // Both casts assume the stored activities are a MainActivityGroup and a
                // BaseActivity. A mismatch throws, and the catch skips the remaining refresh.
                if (service.server.application.getMainActivity() != null) {
                    ((MainActivityGroup) service.server.application.getMainActivity()).refreshTabs(true);
                }
                if (service.server.application.getCurrentActivity() != null) {
                    ((BaseActivity) service.server.application.getCurrentActivity()).refreshState();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
