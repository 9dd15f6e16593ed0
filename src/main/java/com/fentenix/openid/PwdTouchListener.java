/*
 * Touching the password field while it holds a cached token clears it and switches to password
 * login. Returning false lets the field handle the touch normally.
 */
package com.fentenix.openid;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点密码框时清掉其中的 token，改为输入密码
 */
final class PwdTouchListener implements View.OnTouchListener {
	final LoginDialog dlg;

	PwdTouchListener(LoginDialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (dlg.isAutoLogin) {
			dlg.isAutoLogin = false;
			dlg.tokenId = null;
			dlg.userPwdET.setText("");
		}
		return false;
	}
}
