/*
 * Reads a fee strategy from JSON once. feeId, feeTag, type and rate are final, while code and name
 * stay writable.
 */
package com.fentenix.pay.mobile.model.bean;

import org.json.JSONObject;

/**
 * 计费策略(计费返回的 feeStrategy)。type 为 0 时按 CP 的单价计费, 否则按 rate。
 */
public class FeeStrategy {
	private final String feeId;
	private final String feeTag;
	private final int type;
	private final int rate;
	public int code;
	public String name;

	public FeeStrategy(JSONObject json) {
		// For absent keys, optString gives an empty string and optInt gives 0. An empty JSON
		// object therefore yields type 0, the mode that uses the CP price.
		feeId = json.optString("feeId");
		feeTag = json.optString("feeTag");
		type = json.optInt("type");
		rate = json.optInt("rate");
		code = json.optInt("code");
		name = json.optString("name");
	}

	public String getFeeId() {
		return feeId;
	}

	public String getFeeTag() {
		return feeTag;
	}

	public int getType() {
		return type;
	}

	public int getRate() {
		return rate;
	}
}
