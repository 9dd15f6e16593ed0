/*
 * Adds status and balance, both -1 when absent, so a reply without a status never reads as paid.
 */
package com.fentenix.pay.mobile.protocol.response;

import org.json.JSONObject;

/**
 * 支付结果: status 0 为已支付。余额支付时 code 106 表示余额不足(余额已变), balance 为服务器上的余额。
 */
public class ServerResponse extends BaseResponse {
	public int status = -1;
	public int balance = -1;

	@Override
	public void parse(JSONObject json) {
		super.parse(json);
		status = json.optInt("status", -1);
		balance = json.optInt("balance", -1);
	}
}
