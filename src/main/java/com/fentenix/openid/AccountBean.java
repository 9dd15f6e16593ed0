/*
 * Cached account that pairs a user name with its last access token.
 */
package com.fentenix.openid;

import java.io.Serializable;

/**
 * 缓存的账户：账户名与最后一次登录得到的 accessToken（可为空）
 */
public class AccountBean implements Serializable {
	private String username;
	private String tokenid;

	public AccountBean(String username, String tokenid) {
		this.username = username;
		// A null token becomes empty, so callers can test it with TextUtils.isEmpty alone.
		this.tokenid = tokenid == null ? "" : tokenid;
	}

	public String getusername() {
		return username;
	}

	public String getTokenid() {
		return tokenid;
	}
}
