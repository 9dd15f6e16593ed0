/*
 * Plain public fields for a pay confirmation. Nothing here checks or signs them.
 */
package com.fentenix.pay.mobile.model.request;

/**
 * 确认支付(AuthorizeStep -> PayActivity.confirmPay): 服务器确认 payKey 订单已支付时回应 code 0。
 */
public class PayRequest {
	public String payKey;
	public int payType;
	public int amount;
	public String feeId;
	public String userId;
}
