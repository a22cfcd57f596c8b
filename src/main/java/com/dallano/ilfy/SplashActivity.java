package com.dallano.ilfy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dallano.ilfy.common.ApiConstants;
import com.dallano.ilfy.common.NetworkUtils;
import com.dallano.ilfy.server.PushServiceStarter;

/**
 * The launcher. It starts the push service and opens the main screen once a network is there;
 * ConnectionChangeReceiver clears waitingForNetwork when one comes.
 */
public class SplashActivity extends BaseActivity {

	public static boolean waitingForNetwork;
	private final Handler handler = new Handler();

	private final Runnable openMain = new Runnable() {
		@Override
		public void run() {
			if (waitingForNetwork) {
				handler.postDelayed(this, ApiConstants.delayMillis);
			} else {
				startActivity(new Intent(SplashActivity.this, MainActivityGroup.class));
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		waitingForNetwork = !NetworkUtils.isNetworkAvailable(this);
		PushServiceStarter.getInstance().startPushServiceIfNeeded(this, application);
		handler.postDelayed(openMain, ApiConstants.delayMillis);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(openMain);
		super.onDestroy();
	}
}
