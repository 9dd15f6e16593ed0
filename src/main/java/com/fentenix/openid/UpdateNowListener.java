/*
 * Update-now button of the optional update prompt.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 立即更新：关闭通知并下载
 */
final class UpdateNowListener implements DialogInterface.OnClickListener {
	final UpdateManager manager;
	final Activity activity;

	UpdateNowListener(UpdateManager manager, Activity activity) {
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismisses the prompt before opening the download dialog so the two are not stacked.
		dialog.dismiss();
		UpdateManager.showDownloadDialog(manager, activity);
	}
}
