/*
 * Request that sends a userName pair, when non-empty, ahead of the client credentials that
 * BaseRequest appends.
 */
package com.fentenix.openid.http.protocol.request;

import android.text.TextUtils;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SearchBindMobileRequest extends BaseRequest {

	private String userName;

	@Override
	public List getHttpPostRarams() {
		// A null or empty userName sends only clientId and clientSecret.
		if (!TextUtils.isEmpty(userName)) {
			nameValuePairs.add(new BasicNameValuePair("userName", userName));
		}

		return nameValuePairs;

	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
