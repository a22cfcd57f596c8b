/*
 * Starts MainActivityGroup under Robolectric and checks the certification prompt. A user without
 * the sincere flag sees a PublicDialog whose OK button starts GetAuthorActivity and closes the
 * dialog. A user whose sincere flag is "1" sees no dialog at all.
 */
package com.dallano.ilfy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dallano.ilfy.MainActivityGroup;
import com.dallano.ilfy.MyApplication;
import com.dallano.ilfy.issincere.GetAuthorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class HostFragmentTest {

	@Test
	public void uncertifiedUserIsPromptedAndOkOpensCertification() {
		MainActivityGroup main = Robolectric.buildActivity(MainActivityGroup.class).setup().get();
		// getLatestDialog returns the last dialog shown, so the cast relies on the prompt being
		// the newest dialog once setup has finished.
		PublicDialog prompt = (PublicDialog) ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());

		prompt.getOkButton().performClick();
		assertEquals(GetAuthorActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertFalse(prompt.isShowing());
	}

	@Test
	public void certifiedUserIsNotPrompted() {
		// The flag is set before the activity is built, because the prompt is already showing by
		// the end of setup in the first test.
		MyApplication.getInstance().setIsSincere("1");
		Robolectric.buildActivity(MainActivityGroup.class).setup();
		assertNull(ShadowDialog.getLatestDialog());
	}
}
