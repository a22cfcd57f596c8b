/*
 * Receives callbacks from the WeChat SDK. onCreate hands the launching intent to the SDK, which
 * calls back onReq or onResp on this activity. Both handlers then close the screen.
 */
package com.dallano.ilfy.wxapi;

import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dallano.ilfy.BaseActivity;
import com.dallano.ilfy.share.SharePage;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	@Override
	public void onReq(BaseReq req) {
		// Requests are only logged; nothing is sent back, and the screen closes.
		switch (req.getType()) {
		case 3:
			Log.d("WXEntry", "COMMAND_GETMESSAGE_FROM_WX");
			break;
		case 4:
			Log.d("WXEntry", "COMMAND_SHOWMESSAGE_FROM_WX");
			break;
		default:
			break;
		}
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		// 0 means the request succeeded
		case 0:
			// Only a successful response reports the share held in SharePage.shareInfo; any other
			// error code is ignored.
			SharePage.onShareSuccess(this, SharePage.shareInfo, this);
			break;
		default:
			break;
		}
		// Finishing whatever the error code means this screen never stays open after a response.
		finish();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).handleIntent(getIntent(), this);
	}
}
