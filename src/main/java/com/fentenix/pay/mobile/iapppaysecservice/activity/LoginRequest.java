/*
 * BankCardPayTask subclass built by LoginRequiredTask from the account, user, fee id and total
 * amount, passing 0 as the last argument; onComplete does nothing.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.mobile.iapppaysecservice.payplugin.channel15.BankCardPayTask;

final class LoginRequest extends BankCardPayTask {

	final LoginRequiredTask parent;

	LoginRequest(LoginRequiredTask parent, PayActivity activity,
			String accountId, String userId, String feeId, int totalAmount) {
		super(activity, accountId, userId, feeId, totalAmount, 0);
		this.parent = parent;
	}

	@Override
	public void onComplete() {
	}
}
