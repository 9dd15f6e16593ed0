/*
 * Touching the name field closes the account popup. Returning false lets the field still receive
 * the touch for focus and typing.
 */
package com.fentenix.openid;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点用户名输入框时收起账户列表
 */
final class NameTouchListener implements View.OnTouchListener {
	final LoginDialog dlg;

	NameTouchListener(LoginDialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		dlg.dismissPopuwindow();
		return false;
	}
}
