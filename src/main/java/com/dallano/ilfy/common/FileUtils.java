/*
 * Creates folders and files on external storage: photoDir is built when the class loads, and
 * getPhotoTempFile returns a fixed-name file inside it.
 */
package com.dallano.ilfy.common;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtils {
	/**
	 * Evaluated once at class initialization, so the folder is attempted on first use of this
	 * class whether or not isSdCardMounted is true.
	 */
	public static File photoDir = createDir(Environment.getExternalStorageDirectory()
			.getAbsolutePath()
			+ File.separator
			+ ApiConstants.imagePhotoDir);
	public static String photoFileName = "myphototemp.jpg";

	public static File createFile(File folder, String fileName) {
		File destFile = new File(folder, fileName);
		try {
			if (!folder.exists()) {
				folder.mkdirs();
			}
			// Returns false without error when the file already exists, so an existing temp photo
			// is reused and not emptied. An IOException is only printed, and the File is still
			// returned.
			destFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return destFile;
	}

	public static File createDir(String dirPath) {
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public static File getPhotoTempFile() {
		return createFile(photoDir, photoFileName);
	}
}
