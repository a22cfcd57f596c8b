/*
 * Alert dialog that inflates its own layout in onCreate, finds its title, two text views and two
 * buttons, and sizes its window to a share of the screen width. The setters and getters act on
 * those view fields. They work only after onCreate has run, which AlertDialog does on show; before
 * that the fields are null.
 */
package com.dallano.ilfy.common;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dallano.ilfy.MyApplication;
import com.dallano.ilfy.R;

public class PublicDialog extends AlertDialog {

	Context context;
	private TextView titleView, contentView, twoView;
	private Button okButton, cancelButton;
	private View dialogView;

	public PublicDialog(Context context) {
		super(context);
		this.context = context;
	}

	public PublicDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	/**
	 * Null-checked, unlike the other setters, so it does nothing when called before onCreate.
	 */
	public void hideDialogView() {
		if (dialogView != null) {
			dialogView.setVisibility(View.GONE);
		}
	}

	/**
	 * Makes the second text view visible on every call, then sets the spanned text so its styling
	 * is kept.
	 */
	public void setSecondContent(SpannableString content) {
		twoView.setVisibility(View.VISIBLE);
		twoView.setText(content);
	}

	public void setTitleText(String title) {
		titleView.setText(title);
	}

	public TextView getContent() {
		return contentView;
	}

	public void setContent(String content) {
		contentView.setText(content);
	}

	public Button getOkButton() {
		return okButton;
	}

	public void setOkText(String okText) {
		okButton.setText(okText);
	}

	public void setCancelText(String cancelText) {
		cancelButton.setText(cancelText);
	}

	/**
	 * Hides the cancel button and relabels the ok button, leaving a single-button dialog; any
	 * listener already set on the ok button stays in place.
	 */
	public void setSingleButtonText(String singleButtonText) {
		cancelButton.setVisibility(View.GONE);
		okButton.setText(singleButtonText);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_utils_dialog);

		titleView = (TextView) findViewById(R.id.public_title);
		contentView = (TextView) findViewById(R.id.public_vew);
		twoView = (TextView) findViewById(R.id.public_vew_two);

		okButton = (Button) findViewById(R.id.public_dialog_button_ok);
		cancelButton = (Button) findViewById(R.id.public_dialog_button_cancel);

		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		// 90% of the screen width
		layoutParams.width = MyApplication.getInstance().getScreenWidth() * 90 / 100;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogView = findViewById(R.id.public_dialg_view);

		// Writes the edited attributes back, so the new width reaches the window.
		this.getWindow().setAttributes(layoutParams);
	}

}
