/*
 * Pairs a billing channel's display name with its code, held in two public mutable fields.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

/**
 * 运营商短信计费通道: 显示名称和提交给计费方的通道代码。
 */
public final class PayChannel {
	public String name;
	public String code;

	public PayChannel(String name, String code) {
		this.name = name;
		this.code = code;
	}
}
