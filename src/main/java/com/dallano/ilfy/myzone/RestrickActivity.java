package com.dallano.ilfy.myzone;

import android.os.Bundle;

import com.dallano.ilfy.BaseActivity;
import com.dallano.ilfy.R;

/**
 * Tells the user that the account is restricted.
 */
public class RestrickActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.restrict_title);
	}
}
