/*
 * A process-wide static field that holds the payment session id for later requests.
 */
package com.fentenix.pay.mobile.iapppaysecservice.net;

/**
 * 支付会话号: 用户鉴权时由服务器给出(ServiceClient 记下), 随充值卡/财付通/银行卡的请求发送。
 */
public final class SessionHolder {
	public static String sessionId;
}
