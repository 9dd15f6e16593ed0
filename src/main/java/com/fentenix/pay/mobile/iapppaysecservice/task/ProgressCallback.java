/*
 * Shows a progress dialog as soon as it is constructed and dismisses it in onResponse. Subclasses
 * must call super.onResponse, or the dialog stays open.
 */
package com.fentenix.pay.mobile.iapppaysecservice.task;

import android.app.Activity;
import android.app.ProgressDialog;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;

/**
 * 请求进行中显示进度框, 回应到达(onResponse, 主线程)时关闭。子类覆盖 onResponse 并先调用 super。
 */
public class ProgressCallback {
	private final ProgressDialog dialog;

	public ProgressCallback(Activity activity, String msg) {
		dialog = ProgressDialog.show(activity, null, msg);
	}

	public void onResponse(BaseResponse response) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
