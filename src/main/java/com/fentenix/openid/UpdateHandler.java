/*
 * Bound to the looper of the thread that constructs it, so the download side posts message codes
 * here and the UI changes run on that thread.
 */
package com.fentenix.openid;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 下载线程的消息（主线程）：1 更新进度，2 安装，3 关闭进度对话框，4 下载失败，5 退出应用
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
			// Reads manager.progress when the message is handled, so several queued updates all
			// show the latest value.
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
		case 4:
			// 下载失败：提示用户；强制升级时提示后与取消一样退出应用
			Toast.makeText(manager.activity, "更新包下载失败，请稍后重试", Toast.LENGTH_LONG).show();
			if (manager.mustUpdate == 1) {
				// The 3.5 second delay lets the long toast show before the app exits.
				sendEmptyMessageDelayed(5, 3500);
			}
			break;
		case 5:
			UpdateManager.exitApp();
			break;
		}
	}
}
