/*
 * Registration request that adds userName, userPwd and userConfirmPwd pairs, each only when
 * non-empty, ahead of the client credentials that BaseRequest appends.
 */
package com.fentenix.openid.http.protocol.request;

import android.text.TextUtils;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class RegisterMsgRequest extends BaseRequest {
	public String userName;
	public String userPwd;
	public String userConfirmPwd;

	@Override
	public List getHttpPostRarams() {
		// All three fields default to null, and each one left unset is simply left out of the
		// parameters.
		if (!TextUtils.isEmpty(this.userName)) {
			nameValuePairs.add(new BasicNameValuePair("userName", this.userName));
		}

		if (!TextUtils.isEmpty(this.userPwd)) {
			nameValuePairs.add(new BasicNameValuePair("userPwd", this.userPwd));
		}

		// The confirmation is only sent here; nothing in this class compares it with userPwd, and
		// an empty value just drops the key.
		if (!TextUtils.isEmpty(this.userConfirmPwd)) {
			nameValuePairs.add(new BasicNameValuePair("userConfirmPwd",
					this.userConfirmPwd));
		}
		return nameValuePairs;

	}

	public String getUserConfirmPwd() {
		return this.userConfirmPwd;
	}

	public String getUserName() {
		return this.userName;
	}

	public String getUserPwd() {
		return this.userPwd;
	}

	public void setUserConfirmPwd(String userConfirmPwd) {
		this.userConfirmPwd = userConfirmPwd;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

}
