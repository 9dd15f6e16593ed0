/*
 * BasePayHandler subclass created by PayConfirmTask from the account, user, fee id and total
 * amount, passing 0 as the final argument; its startPay override does nothing.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.mobile.iapppaysecservice.payplugin.hanxin.BasePayHandler;

final class PayConfirmRequest extends BasePayHandler {

	final PayConfirmTask parent;

	PayConfirmRequest(PayConfirmTask parent, PayActivity activity,
			String accountId, String userId, String feeId, int totalAmount) {
		super(activity, accountId, userId, feeId, totalAmount, 0);
		this.parent = parent;
	}

	@Override
	public void startPay() {
	}
}
