/*
 * Shows a PublicDialog on a plain Activity before each test and reads its views back by id. The
 * tests check that each setter fills its own view, that setting second content makes that line
 * visible, that hideDialogView hides the body, and that single-button mode hides cancel.
 */
package com.dallano.ilfy.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.dallano.ilfy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class PublicDialogTest {

	private PublicDialog dialog;

	/**
	 * A new dialog for each test keeps texts and visibility set by one test out of the next.
	 */
	@Before
	public void show() {
		dialog = new PublicDialog(Robolectric.buildActivity(Activity.class).setup().get());
		dialog.show();
	}

	private String text(int id) {
		// The cast expects the id to name a TextView; the button ids work as well, because Button
		// extends TextView.
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private int visibility(int id) {
		return dialog.findViewById(id).getVisibility();
	}

	@Test
	public void showsItsTextsAndHidesItsBody() {
		dialog.setTitleText("title");
		dialog.setContent("content");
		dialog.setSecondContent(new SpannableString("more"));
		dialog.setOkText("yes");
		dialog.setCancelText("no");
		assertEquals("title", text(R.id.public_title));
		assertEquals("content", text(R.id.public_vew));
		assertEquals("more", text(R.id.public_vew_two));
		assertEquals(View.VISIBLE, visibility(R.id.public_vew_two));
		assertEquals("yes", text(R.id.public_dialog_button_ok));
		assertEquals("no", text(R.id.public_dialog_button_cancel));

		dialog.hideDialogView();
		// Only the body view is checked here; the texts set above are not read again after hiding.
		assertEquals(View.GONE, visibility(R.id.public_dialg_view));
	}

	@Test
	public void singleButtonModeHidesCancel() {
		dialog.setSingleButtonText("only");
		assertEquals(View.GONE, visibility(R.id.public_dialog_button_cancel));
		assertEquals("only", text(R.id.public_dialog_button_ok));
	}
}
