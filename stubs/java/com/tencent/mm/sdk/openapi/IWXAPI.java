/*
 * Stand-in for the WeChat share SDK (an outside service that is not served here): the entry point
 * that turns an intent from WeChat into a callback.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
