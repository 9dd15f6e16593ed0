/*
 * Pay task for type 12. It builds a PayConfirmRequest from the account name and number joined by a
 * space, the user id, the fee id and the context's total amount, then calls handle() on it.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.mobile.iapppaysecservice.activity.flow.PaymentContext;

final class PayConfirmTask implements PayTask {

	final PayActivity activity;
	final PaymentContext paymentContext;

	PayConfirmTask(PayActivity activity, PaymentContext paymentContext) {
		this.activity = activity;
		this.paymentContext = paymentContext;
	}

	@Override
	public void execute() {
		String accountId = this.activity.payInfo.getAccountName() + " "
				+ this.activity.payInfo.getAccountNumber();
		PayConfirmRequest request = new PayConfirmRequest(this, this.activity,
				accountId, this.activity.payInfo.getUserId(),
				this.activity.feeStrategy.getFeeId(),
				this.paymentContext.payActivity.totalAmount);
		request.handle();
	}
}
