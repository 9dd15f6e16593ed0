/*
 * Button handler for the forced-update prompt that always exits the app through
 * UpdateManager.exitApp.
 */
package com.fentenix.openid;

import android.content.DialogInterface;

/**
 * 拒绝强制升级即退出应用
 */
final class ExitAppListener implements DialogInterface.OnClickListener {
	final UpdateManager manager;

	ExitAppListener(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UpdateManager.exitApp();
	}
}
