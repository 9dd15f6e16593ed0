/*
 * Acts as both the button's action and the PayTask that is called back once the charge list has
 * loaded.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.mobile.iapppaysecservice.activity.flow.PaymentContext;
import com.fentenix.pay.mobile.iapppaysecservice.activity.view.PayTypeView;
import com.fentenix.pay.mobile.iapppaysecservice.ui.BaseAction;

/**
 * 余额不足时的"去充值": 取充值列表, 取到后显示充值页。
 */
final class GoAction extends BaseAction implements PayTask {
	final PayActivity owner;

	GoAction(PayActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onAction() {
		owner.loadChargeList(this);
	}

	@Override
	public void execute() {
		PaymentContext context = owner.paymentContext;
		// The current step is saved on the stack before show replaces it with the top-up list.
		context.stepStack.push(context.currentStep);
		context.show(PayActivity.buildDialogData(
				new PayTypeView(context, owner.chargeList.items).getView(), "充值", null));
	}
}
