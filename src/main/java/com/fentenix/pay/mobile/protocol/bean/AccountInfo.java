/*
 * Holds a user id set for an account request. Nothing here reads it back.
 */
package com.fentenix.pay.mobile.protocol.bean;

/**
 * 注册或登录得到的账户。
 */
public class AccountInfo {
	private String userId;

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
