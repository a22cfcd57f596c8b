/*
 * A single lazily created FileLogger writes each call as one line: a timestamp, a space, the text
 * and a newline, appended to the named file.
 */
package com.dallano.ilfy.log;

import android.os.Environment;

import com.dallano.ilfy.common.ApiConstants;
import com.dallano.ilfy.common.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appends time-stamped lines to log files in the cache folder on external storage.
 */
public class FileLogger {

	private static FileLogger instance;

	public static synchronized FileLogger getInstance() {
		if (instance == null) {
			instance = new FileLogger();
		}
		return instance;
	}

	/**
	 * Synchronized so that lines from several threads do not interleave; the writer opens in
	 * append mode, and an IOException only prints the stack trace and loses that line.
	 */
	public synchronized void write(String text, String fileName) {
		File file = FileUtils.createFile(new File(Environment.getExternalStorageDirectory(), ApiConstants.cacheDirName), fileName);
		try {
			FileWriter writer = new FileWriter(file, true);
			writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + text + "\n");
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
