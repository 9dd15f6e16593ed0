/*
 * Password-reset request that sends userName when non-empty, then newPwd and vcode every time,
 * ahead of the client credentials that BaseRequest appends.
 */
package com.fentenix.openid.http.protocol.request;

import android.text.TextUtils;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SetNewPwdRequest extends BaseRequest {

	public String userName = "";
	public String newPwd = "";
	public String vcode = "";

	@Override
	public List getHttpPostRarams() {
		if (!TextUtils.isEmpty(this.userName)) {
			nameValuePairs.add(new BasicNameValuePair("userName", this.userName));
		}
		// newPwd and vcode skip the emptiness check, so with their "" defaults they are sent as
		// empty values. A null passed to a setter goes into the pair as null.
		nameValuePairs.add(new BasicNameValuePair("newPwd", this.newPwd));
		nameValuePairs.add(new BasicNameValuePair("vcode", this.vcode));
		return nameValuePairs;

	}

	public String getNewPwd() {
		return newPwd;
	}

	public String getUserName() {
		return userName;
	}

	public String getVcode() {
		return vcode;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}

}
