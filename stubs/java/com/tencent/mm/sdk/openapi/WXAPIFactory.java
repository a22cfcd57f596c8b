/*
 * Stand-in for the WeChat share SDK (an outside service that is not served here). Its IWXAPI turns
 * the launching intent into one call: an int extra "errCode" gives onResp with that code, an int
 * extra "type" gives onReq with that type. Any other intent gives no call.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null) {
					return false;
				}
				if (intent.hasExtra("errCode")) {
					handler.onResp(new BaseResp(intent.getIntExtra("errCode", 0)));
					return true;
				}
				if (intent.hasExtra("type")) {
					handler.onReq(new BaseReq(intent.getIntExtra("type", 0)));
					return true;
				}
				return false;
			}
		};
	}
}
