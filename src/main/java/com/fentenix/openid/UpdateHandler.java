package com.fentenix.openid;

import android.os.Handler;
import android.os.Message;

/**
 * 下载线程的消息（主线程）：1 更新进度，2 安装，3 关闭进度对话框
 */
final class UpdateHandler extends Handler {
	final UpdateManager manager;

	UpdateHandler(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			manager.progressBar.setProgress(manager.progress);
			break;
		case 2:
			UpdateManager.installApk(manager);
			break;
		case 3:
			if (manager.progressDialog.isShowing()) {
				manager.progressDialog.dismiss();
			}
			break;
		}
	}
}
