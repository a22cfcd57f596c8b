/*
 * A screen that only sets its title once BaseActivity's onCreate has registered it as an open
 * screen.
 */
package com.dallano.ilfy.myzone;

import android.os.Bundle;

import com.dallano.ilfy.BaseActivity;
import com.dallano.ilfy.R;

/**
 * Opened from a broadcast push notification.
 */
public class PushActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.push_title);
	}
}
