/*
 * Robolectric tests that launch WXEntryActivity with a single int extra, which the IWXAPI from
 * WXAPIFactory turns into one callback: "errCode" into onResp, "type" into onReq. Each test checks
 * the toast or log entry the activity leaves and that it is finishing.
 */
package com.dallano.ilfy.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallano.ilfy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	private static WXEntryActivity launch(String extra, int value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtra(extra, value);
		// setup() drives the activity through creation to resume, so whatever those lifecycle
		// steps do has already run before any assert.
		return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
	}

	@Test
	public void successfulShareToastsAndCloses() {
		WXEntryActivity entry = launch("errCode", 0);
		assertEquals(entry.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
	}

	@Test
	public void failedShareClosesWithoutToast() {
		// A non-zero code such as -2 must produce no toast at all.
		WXEntryActivity entry = launch("errCode", -2);
		assertEquals(0, ShadowToast.shownToastCount());
		assertTrue(entry.isFinishing());
	}

	@Test
	public void requestIsLoggedAndCloses() {
		WXEntryActivity entry = launch("type", 3);
		// get(0) reads the first entry logged under the tag WXEntry, for request type 3.
		assertEquals("COMMAND_GETMESSAGE_FROM_WX", ShadowLog.getLogsForTag("WXEntry").get(0).msg);
		assertTrue(entry.isFinishing());
	}
}
