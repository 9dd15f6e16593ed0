/*
 * Treats the owning PayActivity as a fresh first entry when the user reports that the earlier
 * order failed.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.mobile.iapppaysecservice.ui.BaseAction;

final class OrderErrorAction extends BaseAction {
	final PayActivity owner;

	OrderErrorAction(PayActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onAction() {
		// 用户说上次的订单失败: 按首次进入继续支付
		PayActivity.markFirstEntry(owner);
	}
}
