package com.fentenix.pay.mobile.iapppaysecservice.service;

/**
 * 银联 UPOMP 支付的常量。
 */
public final class PayConstants {
	// 支付模式: 1 为插件支付(非充值时随 PayRequest3 发送)
	public static final int payMode = 1;
}
