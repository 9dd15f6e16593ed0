/*
 * Plain fields for a card payment: the card number and password are carried with amount and
 * payAmount, exactly as the caller sets them.
 */
package com.fentenix.pay.mobile.protocol.request;

/**
 * 充值卡支付(2 神州行卡, 8 游戏点卡, 11 高阳卡)。回应是 ServerResponse, status 0 为支付成功。
 */
public class PayRequest2 {
	public int payType;
	public String sessionId;
	public int amount;
	public int payAmount;
	public String feeId;
	public String userId;
	public String cardNo;
	public String cardPwd;
}
