package com.dallano.ilfy.onlinemember;

import android.os.Bundle;
import android.view.View;

import com.dallano.ilfy.BaseActivity;
import com.dallano.ilfy.R;

/**
 * Another person's photo page, for the uid in the "uid" extra. It marks a new message from that
 * person.
 */
public class OtherPersonPhoto extends BaseActivity {

	protected String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_person);
		uid = getIntent().getStringExtra("uid");
	}

	public void onNewMessage(final String chatterId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (chatterId != null && chatterId.equals(uid)) {
					findViewById(R.id.new_mark).setVisibility(View.VISIBLE);
				}
			}
		});
	}
}
