/*
 * Action that reopens registration for its PayActivity with the must-register argument set to
 * true.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.mobile.iapppaysecservice.ui.BaseAction;

final class ForceRegisterAction extends BaseAction {
	final PayActivity owner;

	ForceRegisterAction(PayActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onAction() {
		// 必须注册: 注册失败时 LoginCallback 会再次打开注册
		PayActivity.registerUi(owner, Boolean.TRUE);
	}
}
