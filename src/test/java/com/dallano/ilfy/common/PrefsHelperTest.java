/*
 * Checks PrefsHelper against real SharedPreferences files. saveAll writes a string map and a
 * boolean map into the file it is given, and the single-key getters and putters act on the file
 * named userinformation.
 */
package com.dallano.ilfy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;


@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {

	@Test
	public void savesIntoNamedFileAndReadsUserInformation() {
		Context context = RuntimeEnvironment.getApplication();
		PrefsHelper helper = PrefsHelper.getInstance();
		// The first map holds strings and the last holds booleans; both land in the same file,
		// named profile.
		helper.saveAll(Collections.singletonMap("name", "ann"), "profile", context,
				Collections.singletonMap("vip", true));
		SharedPreferences profile = context.getSharedPreferences("profile", Context.MODE_PRIVATE);
		assertEquals("ann", profile.getString("name", null));
		assertTrue(profile.getBoolean("vip", false));

		// uid is written straight to the file, without the helper, so the read below proves that
		// getString looks in userinformation; commit finishes the write before the read.
		context.getSharedPreferences("userinformation", Context.MODE_PRIVATE).edit().putString("uid", "7").commit();
		helper.putBoolean("login", true, context);
		assertEquals("7", helper.getString("uid", context));
		assertTrue(helper.getBoolean("login", context));
	}
}
