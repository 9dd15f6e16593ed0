/*
 * Receives login, token-login and registration results. FAIL and CANCEL pass id 0.
 */
package com.fentenix.openid;

/**
 * 登录/注册结果回调。retCode 34950 为成功；name 为账户名，id 为账户的 uid。
 */
public interface IAccountCallback {
	void onCallBack(int retCode, String name, int id);
}
