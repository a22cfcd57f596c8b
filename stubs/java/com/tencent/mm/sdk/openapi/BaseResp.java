/*
 * Stand-in for the WeChat share SDK (an outside service that is not served here): WeChat's reply
 * to a request of the app, such as a share.
 */
package com.tencent.mm.sdk.openapi;

public class BaseResp {

	public int errCode;

	public BaseResp(int errCode) {
		this.errCode = errCode;
	}
}
