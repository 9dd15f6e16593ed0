/*
 * Pairs an account with the local time at which the request was prepared.
 */
package com.fentenix.pay.mobile.protocol.request;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.fentenix.pay.mobile.protocol.bean.AccountInfo;

/**
 * 激活账户: 注册或登录成功(34950)后把账户告诉支付服务器。
 */
public class AccountRequest {
	private String time;
	private AccountInfo accountInfo;

	// 记下请求时间 yyyyMMddHHmmss
	public void init() {
		// Uses the local time zone at second precision. Until init is called, time stays null.
		time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	public void setAccountInfo(AccountInfo accountInfo) {
		this.accountInfo = accountInfo;
	}
}
