/*
 * Each time the fragment resumes, it shows a PublicDialog asking for certification unless
 * MyApplication's issincere value is "1"; the context saved in onAttach builds the dialog.
 */
package com.dallano.ilfy.common;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.dallano.ilfy.MyApplication;
import com.dallano.ilfy.R;

/**
 * The main screen's content. While the user is not certified it prompts for certification; the
 * prompt's button opens GetAuthorActivity.
 */
public class HostFragment extends Fragment {

	Context context;
	private PublicDialog dialog;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The isShowing check stops a second prompt from stacking on a visible one when the screen
		// resumes again; a null issincere also prompts.
		if (!"1".equals(MyApplication.getInstance().getIsSincere()) && (dialog == null || !dialog.isShowing())) {
			dialog = new PublicDialog(context);
			dialog.show();
			dialog.setTitleText(getString(R.string.author_prompt_title));
			dialog.setContent(getString(R.string.author_prompt_content));
			dialog.setSingleButtonText(getString(R.string.author_prompt_ok));
			dialog.getOkButton().setOnClickListener(new GetAuthorClickListener(this, dialog));
		}
	}
}
