/*
 * Next button of BindSureDialog. It checks the trimmed user name and, if one is given, asks
 * queryBindMobile to look up its bound phone; an empty name only shows a toast.
 */
package com.fentenix.openid;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * 找回密码下一步：查询账户绑定的手机
 */
final class NextClickListener implements View.OnClickListener {
	final BindSureDialog dlg;

	NextClickListener(BindSureDialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		String name = dlg.userNameET.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(dlg.activity, "请输入用户名", Toast.LENGTH_SHORT).show();
		} else {
			BindSureDialog.queryBindMobile(dlg, name);
		}
	}
}
