/*
 * Confirm button of the forced-update prompt. It opens the download dialog on the given activity
 * at once, and unlike UpdateNowListener it does not dismiss the prompt itself first.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 强制升级：立即下载
 */
final class ForceUpdateListener implements DialogInterface.OnClickListener {
	final UpdateManager manager;
	final Activity activity;

	ForceUpdateListener(UpdateManager manager, Activity activity) {
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UpdateManager.showDownloadDialog(manager, activity);
	}
}
