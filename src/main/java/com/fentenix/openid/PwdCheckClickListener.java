/*
 * Register-dialog toggle for showing the password. It flips isShowPwd, keeps the checkbox in sync
 * and swaps the transformation method.
 */
package com.fentenix.openid;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;

/**
 * 显示/隐藏密码，光标留在末尾
 */
final class PwdCheckClickListener implements View.OnClickListener {
	final RegisterDialog dlg;

	PwdCheckClickListener(RegisterDialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		dlg.isShowPwd = !dlg.isShowPwd;
		((CheckBox) dlg.showPwdCheckBox).setChecked(dlg.isShowPwd);
		dlg.userPwdET.setTransformationMethod(dlg.isShowPwd ? HideReturnsTransformationMethod.getInstance()
				: PasswordTransformationMethod.getInstance());
		// Puts the cursor back after the last character once the transformation has changed.
		dlg.userPwdET.setSelection(dlg.userPwdET.getText().length());
	}
}
