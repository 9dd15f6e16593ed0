/*
 * Pay task for type 15. If the PayActivity has not registered, it shows a login prompt and opens
 * the login UI. Otherwise it builds a LoginRequest from the account, user id, fee id and total
 * amount and calls handle().
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.widget.Toast;

import com.fentenix.pay.mobile.iapppaysecservice.activity.flow.PaymentContext;

/**
 * 登录验证
 */
final class LoginRequiredTask implements PayTask {

	final PayActivity activity;
	final PaymentContext paymentContext;

	LoginRequiredTask(PayActivity activity, PaymentContext paymentContext) {
		this.activity = activity;
		this.paymentContext = paymentContext;
	}

	@Override
	public void execute() {
		if (!this.activity.hasRegistered) {
			Toast.makeText(this.activity.activity, "为了您的账户安全,请先登录",
					Toast.LENGTH_SHORT).show();
			this.activity.showLoginUi();
			return;
		} else {
			// The account id is the name and number joined by one space, e.g. name "A" and number
			// "123" give "A 123".
			String accountId = this.activity.payInfo.getAccountName() + " "
					+ this.activity.payInfo.getAccountNumber();
			LoginRequest request = new LoginRequest(this, this.activity,
					accountId, this.activity.payInfo.getUserId(),
					this.activity.feeStrategy.getFeeId(),
					this.paymentContext.payActivity.totalAmount);
			request.handle();
		}
	}
}
