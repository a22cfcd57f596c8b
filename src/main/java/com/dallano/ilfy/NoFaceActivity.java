package com.dallano.ilfy;

import android.os.Bundle;

/**
 * Tells the user that the profile photo was hidden.
 */
public class NoFaceActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.no_face_title);
	}
}
