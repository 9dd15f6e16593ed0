/*
 * Holds two values set once in the constructor and only read back through the getters.
 */
package com.fentenix.pay.api.android.statistics;

/**
 * 版本检查结果：是否强制升级 (1 = 强制) 和新版apk的下载地址
 */
public class AppVersionInfo {
	private int ifMust;
	private String dlUrl;

	public AppVersionInfo(int ifMust, String dlUrl) {
		this.ifMust = ifMust;
		this.dlUrl = dlUrl;
	}

	public int getIfMust() {
		return ifMust;
	}

	public String getDLUrl() {
		return dlUrl;
	}
}
