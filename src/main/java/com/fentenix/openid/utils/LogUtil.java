/*
 * Writes error-level messages under one tag, but only while the public flag is on.
 */
package com.fentenix.openid.utils;

import android.util.Log;

/**
 * 账户模块日志。请求日志含密码，所以默认关闭，调试时置 enabled = true。
 */
public class LogUtil {
	public static boolean enabled = false;

	public static void e(String msg) {
		if (enabled) {
			Log.e("openid", msg);
		}
	}
}
