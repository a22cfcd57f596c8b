/*
 * Stand-in for the WeChat share SDK (an outside service that is not served here): a request that
 * WeChat sends to the app.
 */
package com.tencent.mm.sdk.openapi;

public class BaseReq {

	private final int type;

	public BaseReq(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
