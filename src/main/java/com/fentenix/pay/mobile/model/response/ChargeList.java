/*
 * Parses a charge list reply on top of BaseResponse, appending one ChargeEntry for each element of
 * items.
 */
package com.fentenix.pay.mobile.model.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.fentenix.pay.mobile.model.bean.ChargeEntry;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;

/**
 * 充值列表(ChargeEntry)。
 */
public class ChargeList extends BaseResponse {
	/**
	 * A raw ArrayList holding ChargeEntry objects. setItems may replace it with any list,
	 * including null.
	 */
	public ArrayList items = new ArrayList();

	@Override
	public void parse(JSONObject json) {
		super.parse(json);
		JSONArray list = json.optJSONArray("items");
		// parse appends and never clears, so parsing twice into one instance lists each entry
		// twice. A missing items array adds nothing.
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject o = list.optJSONObject(i);
			ChargeEntry entry = new ChargeEntry();
			entry.type = o.optInt("type");
			entry.name = o.optString("name");
			entry.amount = o.optInt("amount");
			items.add(entry);
		}
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}
}
