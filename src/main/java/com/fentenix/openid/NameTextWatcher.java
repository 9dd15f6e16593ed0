/*
 * Watches the login name field and drops a token shown in the password field once the name
 * changes.
 */
package com.fentenix.openid;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 用户名改了，密码框里的 token 就不再属于它：清空并改为密码登录
 */
final class NameTextWatcher implements TextWatcher {
	final LoginDialog dlg;

	NameTextWatcher(LoginDialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Acts only in token mode, so ordinary typing does not erase a typed password. Editing the
		// password field does not trigger this watcher.
		if (dlg.isAutoLogin) {
			dlg.isAutoLogin = false;
			dlg.tokenId = null;
			dlg.userPwdET.setText("");
		}
	}
}
