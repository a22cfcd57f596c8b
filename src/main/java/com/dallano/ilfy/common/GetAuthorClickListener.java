/*
 * Click handler that starts GetAuthorActivity from the given HostFragment's context and then
 * dismisses the given PublicDialog.
 */
package com.dallano.ilfy.common;

import android.content.Intent;
import android.view.View;

import com.dallano.ilfy.issincere.GetAuthorActivity;

class GetAuthorClickListener implements View.OnClickListener {
	final HostFragment activity;
	private final PublicDialog dialog;

	GetAuthorClickListener(HostFragment activity, PublicDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.context, GetAuthorActivity.class);
		activity.context.startActivity(intent);
		dialog.dismiss();
	}
}
