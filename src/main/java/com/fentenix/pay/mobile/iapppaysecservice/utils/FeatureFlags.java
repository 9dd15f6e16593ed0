/*
 * Holds two mutable static switches that other code reads. Both default to true, and nothing here
 * guards concurrent writes.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

/**
 * 打包时的开关。
 */
public final class FeatureFlags {
	// true: 标题栏用打包的标志; false: 换成资源包里的 pay_logo
	public static boolean enabled = true;
	// true: 充值卡页面用 PluginLoaderDefault; false: 用 secondary 包里的旧页面
	public static boolean useDefaultLoader = true;

	private FeatureFlags() {
	}
}
