/*
 * Holds the order fields that AlipayPaymentTask joins into the order string.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay;

/**
 * 支付宝订单参数。
 */
public class AlipayOrder {
	public String subject;
	public String body;
	// 元, 如 "12.50"
	public String totalFee;
	// 订单号直接接计费标签
	public String extra;
}
