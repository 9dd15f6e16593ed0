/*
 * Progress callback that starts fee activation when the wait ends.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.app.Activity;

import com.fentenix.pay.mobile.iapppaysecservice.task.ProgressCallback;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;

/**
 * 联网和资源下载结束后, 用自动登录得到的 cacheKey ("name#id", 未登录为空) 做用户鉴权;
 * 鉴权成功后 UserAuthTask 接着计费。
 */
final class NetworkingTask extends ProgressCallback {
	final PayActivity owner;

	NetworkingTask(PayActivity owner, Activity activity, String message) {
		super(activity, message);
		this.owner = owner;
	}

	@Override
	public void onResponse(BaseResponse response) {
		super.onResponse(response);
		// Appending "#0" guarantees a second element. "user#42" gives ["user","42","0"] and id 42,
		// while an empty key gives ["","0"], so activateFee gets an empty name and id 0.
		String[] account = (owner.cacheKey + "#0").split("#");
		owner.activateFee(account[0], Integer.parseInt(account[1]));
	}
}
