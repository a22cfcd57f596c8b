/*
 * A screen reached from the HostFragment prompt that only sets its title, after BaseActivity's
 * registration has run.
 */
package com.dallano.ilfy.issincere;

import android.os.Bundle;

import com.dallano.ilfy.BaseActivity;
import com.dallano.ilfy.R;

/**
 * Where an uncertified user gets certified.
 */
public class GetAuthorActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.get_author_title);
	}
}
