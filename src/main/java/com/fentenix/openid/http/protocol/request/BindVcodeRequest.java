/*
 * Bind request that adds a vcode pair, skipped when null or empty, ahead of the four fields that
 * BindBaseRequest appends.
 */
package com.fentenix.openid.http.protocol.request;

import android.text.TextUtils;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class BindVcodeRequest extends BindBaseRequest {

	public String vcode = "";

	@Override
	public List getHttpPostRarams() {
		// With the "" default, no vcode key is sent until setVcode gives a non-empty value.
		if (!TextUtils.isEmpty(this.vcode)) {
			nameValuePairs.add(new BasicNameValuePair("vcode", this.vcode));
		}
		return nameValuePairs;

	}

	public String getVcode() {
		return this.vcode;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}

}
