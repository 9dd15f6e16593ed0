/*
 * Holds one value parsed from a JSON string and keeps a default when parsing gives nothing.
 */
package com.fentenix.pay.api.android.statistics;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用标记：manifest meta-data "app_flag" 中的JSON，如 {"appuseseq":"..."}
 */
public class AppInfo {
	public String appuseseq = "";

	/**
	 * 不合法的JSON只记日志，appuseseq 保持原值
	 */
	public void parseJson(String json) {
		try {
			// optString falls back to the current value, so a JSON object without the key leaves
			// it unchanged, while a string that is not a JSON object is caught below.
			appuseseq = new JSONObject(json).optString("appuseseq", appuseseq);
		} catch (JSONException e) {
			Log.e("AppInfo", "app_flag: " + e.getMessage());
		}
	}
}
