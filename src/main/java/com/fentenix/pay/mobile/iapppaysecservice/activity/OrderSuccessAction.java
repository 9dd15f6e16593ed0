/*
 * Asks the owning PayActivity to check the unfinished order with the server when the user reports
 * that the earlier order was already paid.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.mobile.iapppaysecservice.ui.BaseAction;

final class OrderSuccessAction extends BaseAction {
	final PayActivity owner;

	OrderSuccessAction(PayActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onAction() {
		// 用户说上次的订单已支付: 向服务器查询该订单
		PayActivity.checkUnfinishedOrder(owner);
	}
}
