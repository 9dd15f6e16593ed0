/*
 * Receives the single end result of the bind-mobile dialog.
 */
package com.fentenix.openid;

/**
 * 绑定手机结果回调，绑定成功 (34950, 手机号) 与取消 (2184, "") 都会回调
 */
public interface BindMobileCallback {
	void onCallBack(int code, String result);
}
