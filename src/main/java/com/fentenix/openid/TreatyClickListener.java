/*
 * Opens a simple alert showing the text returned by readAssetText. Its OK button has no listener
 * and just closes the alert.
 */
package com.fentenix.openid;

import android.app.AlertDialog;
import android.view.View;

/**
 * 显示用户协议（assets/baidugame.txt）
 */
final class TreatyClickListener implements View.OnClickListener {
	final RegisterDialog dlg;

	TreatyClickListener(RegisterDialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(dlg.activity).setTitle("用户服务协议").setMessage(dlg.readAssetText())
				.setPositiveButton("确定", null).show();
	}
}
