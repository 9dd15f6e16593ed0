package com.fentenix.pay.mobile.iapppaysecservice.order;

/**
 * 支付过程中的共享状态。
 */
public final class PayState {
	// 待支付订单号, 失败或取消后重试沿用
	public static String payKey = "";
	// 支付宝失败时的订单号
	public static String resultKey;
	// 本次支付宝是充值(而非支付)
	public static boolean debugMode;
	// 支付宝充值金额
	public static int chargeAmount;
}
