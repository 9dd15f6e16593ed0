/*
 * Dropdown button of the login dialog that shows the account list popup.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.view.View;

/**
 * 下拉按钮：第一次先建账户列表弹窗，再显示
 */
final class ShowUserClickListener implements View.OnClickListener {
	final LoginDialog dlg;
	final Activity activity;

	ShowUserClickListener(LoginDialog dlg, Activity activity) {
		this.dlg = dlg;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null handler means the popup was never built, so initPowpuWindow runs once before the
		// first show.
		if (dlg.handler == null) {
			dlg.initPowpuWindow(activity);
		}
		dlg.showPopuWindow(activity);
	}
}
