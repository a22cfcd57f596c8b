/*
 * Stand-in for the WeChat share SDK (an outside service that is not served here): the callbacks
 * that IWXAPI.handleIntent makes.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {

	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
