/*
 * Request that adds an accessToken pair only when the token is non-null and non-empty;
 * BaseRequest.toHttpPostParams then appends clientId and clientSecret after it.
 */
package com.fentenix.openid.http.protocol.request;

import android.text.TextUtils;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AutoLoginMsgRequest extends BaseRequest {

	private String accessToken;

	public String getAccessToken() {
		return this.accessToken;
	}

	@Override
	public List getHttpPostRarams() {
		// TextUtils.isEmpty treats null and "" alike, so an unset token leaves the key out rather
		// than sending it empty.
		if (!TextUtils.isEmpty(accessToken)) {
			nameValuePairs.add(new BasicNameValuePair("accessToken",
					this.accessToken));
		}
		return nameValuePairs;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

}
