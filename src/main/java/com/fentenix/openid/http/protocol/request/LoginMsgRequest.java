/*
 * Login request that adds userName, userPwd and isPhone pairs, each only when non-empty, before
 * BaseRequest appends clientId and clientSecret.
 */
package com.fentenix.openid.http.protocol.request;

import android.text.TextUtils;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class LoginMsgRequest extends BaseRequest {
	public String userName;
	public String userPwd;
	public String isPhone;

	@Override
	public List getHttpPostRarams() {
		// The pair order follows these checks. For example, with only userName "u" and userPwd "p"
		// set, the order is userName, userPwd, clientId, clientSecret.
		if (!TextUtils.isEmpty(this.userName)) {
			nameValuePairs.add(new BasicNameValuePair("userName", this.userName));
		}

		if (!TextUtils.isEmpty(this.userPwd)) {
			nameValuePairs.add(new BasicNameValuePair("userPwd", this.userPwd));
		}

		// isPhone is sent as whatever string it holds; this code never reads it as a boolean.
		if (!TextUtils.isEmpty(this.isPhone)) {
			nameValuePairs.add(new BasicNameValuePair("isPhone", this.isPhone));
		}
		return nameValuePairs;

	}

	public String getIsPhone() {
		return this.isPhone;
	}

	public String getUserName() {
		return this.userName;
	}

	public String getUserPwd() {
		return this.userPwd;
	}

	public void setIsPhone(String isPhone) {
		this.isPhone = isPhone;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

}
