/*
 * Adds the transId and the optional xml to the base reply.
 */
package com.fentenix.pay.mobile.protocol.response;

import org.json.JSONObject;

/**
 * 下单的回应: 订单号, 银联时另有交给 UPOMP 插件的订单 xml。
 */
public class PayResponse extends BaseResponse {
	public String transId;
	public String xml;

	@Override
	public void parse(JSONObject json) {
		super.parse(json);
		transId = json.optString("transId");
		// Falls back to null rather than an empty string, so callers can tell when the xml is
		// missing.
		xml = json.optString("xml", null);
	}
}
