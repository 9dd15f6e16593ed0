/*
 * Collects the fields of a balance payment and signs them. Call every setter before prepare,
 * because the sign is computed once from the values set at that moment.
 */
package com.fentenix.pay.mobile.model.request;

import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;

/**
 * 余额(应用豆)支付。发送前 prepare() 生成签名: MD5("payKey&account&feeId&amount")。回应是 ServerResponse。
 */
public class BalancePayRequest {
	private String payKey;
	private String account;
	private String feeId;
	private int amount;
	private String sign;

	public void setPayKey(String payKey) {
		this.payKey = payKey;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setFeeId(String feeId) {
		this.feeId = feeId;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void prepare() {
		if (payKey == null)
			payKey = "";
		if (account == null)
			account = "";
		if (feeId == null)
			feeId = "";
		// Nulls become empty so the signed text always has four fields. For example, payKey "k", a
		// null account, feeId "f1" and amount 200 sign "k&&f1&200".
		sign = DesProxy.sign(payKey + "&" + account + "&" + feeId + "&" + amount);
	}
}
