/*
 * Writes debug lines to logcat as "method: msg" under the given tag, gated by the mutable static
 * enabled switch.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.util.Log;

/**
 * 调试日志: tag 为类名, method 为方法名。enabled 为 false 时不输出。
 */
public final class Logger {
	public static boolean enabled = true;

	private Logger() {
	}

	public static void log(String tag, String method, String msg) {
		if (enabled) {
			Log.d(tag, method + ": " + msg);
		}
	}
}
