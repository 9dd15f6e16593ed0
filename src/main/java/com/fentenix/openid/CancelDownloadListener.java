/*
 * Cancel button of the download dialog: stops the download through UpdateManager and closes the
 * dialog.
 */
package com.fentenix.openid;

import android.content.DialogInterface;

/**
 * 取消下载；强制升级时取消即退出应用
 */
final class CancelDownloadListener implements DialogInterface.OnClickListener {
	final UpdateManager manager;

	CancelDownloadListener(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UpdateManager.cancelDownload(manager);
		dialog.dismiss();
		// When mustUpdate is 1 the update is forced, so declining it exits the app.
		if (manager.mustUpdate == 1) {
			UpdateManager.exitApp();
		}
	}
}
