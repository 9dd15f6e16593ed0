/*
 * Carries a request type and an activation code, set through setters only. Nothing here reads them
 * back.
 */
package com.fentenix.pay.mobile.model.request;

/**
 * 用户鉴权: 激活码为 "用户名#账户号"(未登录时用户名为空)。回应是 UserAuthResponse。
 */
public class ActivateRequest {
	private int type;
	private String activationCode;

	public void setType(int type) {
		this.type = type;
	}

	public void setActivationCode(String activationCode) {
		this.activationCode = activationCode;
	}
}
