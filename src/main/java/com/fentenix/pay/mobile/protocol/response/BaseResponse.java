/*
 * Base for server replies: parse reads resultCode and errorMessage, and subclasses call
 * super.parse first. An absent resultCode gives 0, which reads as success.
 */
package com.fentenix.pay.mobile.protocol.response;

import org.json.JSONObject;

/**
 * 支付服务器的回应: resultCode 0 为成功; 网络失败时为 -1, errorMessage 为空。
 */
public class BaseResponse {
	public int resultCode;
	public String errorMessage = "";

	public int getResultCode() {
		return resultCode;
	}

	public int getCode() {
		return resultCode;
	}

	public void parse(JSONObject json) {
		resultCode = json.optInt("resultCode");
		errorMessage = json.optString("errorMessage");
	}
}
