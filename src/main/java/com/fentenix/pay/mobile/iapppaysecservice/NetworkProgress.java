/*
 * Waits on the main thread until the download status leaves 0 by posting a check again every 100
 * ms, then calls the task's onResponse once with a new, empty BaseResponse.
 */
package com.fentenix.pay.mobile.iapppaysecservice;

import android.os.Handler;
import android.os.Looper;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.task.ProgressCallback;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;

/**
 * 联网进度: 资源包下载线程结束(AppConfig.status 不再是 0)后, 在主线程继续执行联网任务。
 */
public final class NetworkProgress {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Runnable poll;

	public NetworkProgress(PayActivity payActivity) {
		// Because the constructor resets the status, a download must record its result after this
		// object is built, or the polling runs until stop is called.
		AppConfig.status = 0;
	}

	public void execute(final ProgressCallback task) {
		poll = new Runnable() {
			@Override
			public void run() {
				if (AppConfig.status == 0) {
					handler.postDelayed(this, 100);
				} else {
					// 下载失败(99)时沿用包内资源继续
					task.onResponse(new BaseResponse());
				}
			}
		};
		handler.post(poll);
	}

	public void stop() {
		// Removes a pending check, which ends the wait without calling the task.
		handler.removeCallbacks(poll);
	}
}
