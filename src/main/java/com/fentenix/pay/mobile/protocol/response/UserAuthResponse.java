/*
 * Adds balance, userId and userKey. balance stays -1 when its key is absent, and missing strings
 * become empty rather than null.
 */
package com.fentenix.pay.mobile.protocol.response;

import org.json.JSONObject;

/**
 * 用户鉴权的回应。userKey 为 "10_用户名", 未注册时为空; balance 小于 0 表示没有余额信息。
 */
public class UserAuthResponse extends BaseResponse {
	public int balance = -1;
	public String userId;
	public String userKey;

	@Override
	public void parse(JSONObject json) {
		super.parse(json);
		balance = json.optInt("balance", -1);
		userId = json.optString("userId");
		userKey = json.optString("userKey");
	}
}
