package com.dallano.ilfy.common;

import android.net.Uri;
import android.text.TextUtils;

public class UrlValidator {

	/** An http or https URL with a host. */
	public static boolean isValidUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		Uri uri = Uri.parse(url);
		return ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) && !TextUtils.isEmpty(uri.getHost());
	}
}
