/*
 * The main screen sets its layout, registers itself with MyApplication as the main screen and adds
 * HostFragment once; refreshTabs shows or hides the message tab mark from any thread.
 */
package com.dallano.ilfy;

import android.os.Bundle;
import android.view.View;

import com.dallano.ilfy.common.HostFragment;

/**
 * The main screen: it hosts HostFragment and marks its message tab when a message comes in.
 */
public class MainActivityGroup extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		application.setMainActivity(this);
		// After a recreation the fragment manager restores HostFragment itself, so adding it again
		// would stack a second copy.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.main_content, new HostFragment()).commit();
		}
	}

	@Override
	protected void onDestroy() {
		if (application.getMainActivity() == this) {
			application.setMainActivity(null);
		}
		super.onDestroy();
	}

	public void refreshTabs(final boolean hasNew) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				findViewById(R.id.message_tab_mark).setVisibility(hasNew ? View.VISIBLE : View.GONE);
			}
		});
	}
}
