/*
 * Response objects fill their own fields from a JSON body string and report bad input through
 * either exception.
 */
package com.fentenix.openid.http.protocol.interfaze;

import android.net.ParseException;

import org.json.JSONException;

/**
 * 账户服务器的JSON应答
 */
public interface IResponse {
	void parseJson(String jsonData) throws JSONException, ParseException;
}
