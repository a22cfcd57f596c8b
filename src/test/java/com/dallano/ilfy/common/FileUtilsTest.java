/*
 * Checks, under Robolectric, that once external storage is reported as mounted, FileUtils sees the
 * card and getPhotoTempFile returns a file that exists and ends in ApiConstants.imagePhotoDir plus
 * myphototemp.jpg.
 */
package com.dallano.ilfy.common;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;


@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

	@Test
	public void createsPhotoTempFileOnMountedCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(FileUtils.isSdCardMounted());
		File photo = FileUtils.getPhotoTempFile();
		// isFile is false for a path that was only built and never created, so this proves the
		// file exists.
		assertTrue(photo.isFile());
		assertTrue(photo.getPath().endsWith(ApiConstants.imagePhotoDir + "myphototemp.jpg"));
	}
}
