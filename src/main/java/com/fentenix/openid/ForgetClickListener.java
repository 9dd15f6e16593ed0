/*
 * Forgot-password link of the login dialog. It opens BindSureDialog prefilled with whatever user
 * name is currently typed, which may be empty.
 */
package com.fentenix.openid;

import android.view.View;

/**
 * 忘记密码：以输入的用户名开始找回密码
 */
final class ForgetClickListener implements View.OnClickListener {
	final LoginDialog dlg;

	ForgetClickListener(LoginDialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		new BindSureDialog(dlg.activity, dlg.userNameET.getText().toString()).show();
	}
}
