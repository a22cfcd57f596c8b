/*
 * Dispatches server commands by the integer "type" in the JSON payload. Types 1 and 999 go to the
 * current BaseActivity's handlePushType. Type 2 logs the user out. Types 40 and 41 store sex "0"
 * or "1" with issincere "1". Type 42 sets issincere "0", and type 3 sets face_flag "0". Each
 * stored value in "userinformation" is paired with the matching setter on the application. Any
 * other type is ignored.
 */
package com.dallano.ilfy.server;

import com.dallano.ilfy.BaseActivity;
import com.dallano.ilfy.common.PrefsHelper;
import com.dallano.ilfy.log.DebugLog;
import com.dallano.ilfy.prefs.PreferenceStore;
import com.dallano.ilfy.state.StateManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class PushTypeHandler implements com.github.nkzawa.emitter.Emitter.Listener {
    final ConnectTask service;

    PushTypeHandler(ConnectTask service) {
        this.service = service;
    }

    @Override
    public void call(Object... args) {
        // Only a null first argument returns early. An empty args array throws here, outside the
        // try.
        if (args[0] == null) {
            return;
        }

        try {
            PreferenceStore.put(service.server.getApplicationContext(), "connecting", 2);

            // The cast runs before parsing, so if the current activity is not a BaseActivity, the
            // catch ends the handler for every type.
            BaseActivity activity = (BaseActivity) service.server.application.getCurrentActivity();
            JSONObject jsonObj = new JSONObject(args[0].toString());
            // getInt throws for a missing or non-numeric "type", and the catch prints it.
            int type = jsonObj.getInt("type");
            if (1 == type) {
                if (activity != null) {
                    activity.handlePushType("1");
                }
            } else if (2 == type) {
                // Logout order: the leave message goes first, then any secondary screen is closed,
                // then login=false is persisted with an empty values map and the in-memory flag is
                // cleared.
                service.server.sendLeaveMessage();
                if (service.server.application.getSecondaryActivity() != null) {
                    BaseActivity.finishSecondaryActivity();
                }
                Map<String, Object> values = new HashMap<String, Object>();
                Map<String, Object> options = new HashMap<String, Object>();
                options.put("login", false);
                service.server.application.setLoggedIn(false);
                PrefsHelper.getInstance().saveAll(values, "userinformation", service.server.getApplicationContext(), options);
                if (activity != null) {
                    // In the foreground the session, cache and activities are torn down at once
                    // and the forced-logout flag is set. In the background the activity handles
                    // type "2" itself.
                    boolean isForeground = activity.isAppForeground(service.server.getApplicationContext());
                    if (isForeground) {
                        BaseActivity.clearSession();
                        BaseActivity.clearCache();
                        BaseActivity.closeAllActivities();

                        BaseActivity.setForcedLogout(true);
                    } else {
                        activity.handlePushType("2");
                    }
                }
                // Timers are cancelled even when there is no current activity.
                PushServer.cancelTimers();
            } else if (40 == type) {
                Map<String, Object> values = new HashMap<String, Object>();
                values.put("sex", "0");
                values.put("issincere", "1");
                Map<String, Object> options = new HashMap<String, Object>();
                PrefsHelper.getInstance().saveAll(values, "userinformation", service.server.getApplicationContext(), options);
                service.server.application.setSex("0");
                service.server.application.setIsSincere("1");
                // Types 40 and 41 both raise the photo and profile pending flags in StateManager.
                // Type 42 does not.
                StateManager.getInstance().setPhotoPending(true);
                StateManager.getInstance().setProfilePending(true);
            } else if (41 == type) {
                Map<String, Object> values = new HashMap<String, Object>();
                values.put("sex", "1");
                values.put("issincere", "1");
                Map<String, Object> options = new HashMap<String, Object>();
                PrefsHelper.getInstance().saveAll(values, "userinformation", service.server.getApplicationContext(), options);
                service.server.application.setSex("1");
                service.server.application.setIsSincere("1");
                StateManager.getInstance().setPhotoPending(true);
                StateManager.getInstance().setProfilePending(true);
            } else if (42 == type) {
                Map<String, Object> values = new HashMap<String, Object>();
                values.put("issincere", "0");
                Map<String, Object> options = new HashMap<String, Object>();
                PrefsHelper.getInstance().saveAll(values, "userinformation", service.server.getApplicationContext(), options);
                service.server.application.setIsSincere("0");
            } else if (3 == type) {
                Map<String, Object> values = new HashMap<String, Object>();
                values.put("face_flag", "0");//形象照被屏蔽
                Map<String, Object> options = new HashMap<String, Object>();
                PrefsHelper.getInstance().saveAll(values, "userinformation", service.server.getApplicationContext(), options);
                service.server.application.setFaceFlag("0");

                if (activity != null) {
                    activity.handlePushType("3");
                }

                DebugLog.debug("TAG", PushServer.class.getName() + "  ：  形象照被屏蔽。。。。");
            } else if (999 == type) {
                if (activity != null) {
                    activity.handlePushType("999");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
