/*
 * Bind verification-code reply that runs the BindBaseResp parse and then throws
 * ResponseBodyException when no JSON object is held.
 */
package com.fentenix.openid.http.protocol.resp;

import com.fentenix.pay.mobile.core.protocol.ResponseBodyException;

import org.json.JSONException;

public class BindVcodeResp extends BindBaseResp {

	public BindVcodeResp() {
	}

	@Override
	public void parseJson(String jsonData) throws JSONException, ResponseBodyException {
		super.parseJson(jsonData);
		if (jsonObject == null) {
			throw new ResponseBodyException("body is null");
		}
		return;
	}
}
