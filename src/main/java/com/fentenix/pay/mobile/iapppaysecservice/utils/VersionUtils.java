/*
 * Loads assets/pay_version.properties once into a shared Properties object and answers version
 * lookups from it. init must run after AppConfig holds a context. Before init, getVersion gives an
 * empty string and getInnerVersion gives the built-in default.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.io.InputStream;
import java.util.Properties;

import com.fentenix.pay.mobile.iapppaysecservice.AppConfig;

/**
 * 资源包的版本号。读 assets/pay_version.properties(渠道包可带)，没有时用代码里的默认值:
 * Version 为对外(渠道)版本，通用版为空；InnerVersion 为内部版本。
 */
public final class VersionUtils {
	private static final String INNER_VERSION = "3.2.60";
	private static Properties versions;

	private VersionUtils() {
	}

	public static synchronized void init() {
		if (versions != null) {
			return;
		}
		// Assigned before loading, so a missing or unreadable file still counts as loaded and is
		// never retried.
		versions = new Properties();
		try {
			InputStream in = AppConfig.getInstance().getContext().getAssets().open("pay_version.properties");
			try {
				versions.load(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// 未带版本文件: 通用版
		}
	}

	public static synchronized String getVersion(String key) {
		return versions == null ? "" : versions.getProperty(key, "");
	}

	public static synchronized String getInnerVersion(String key) {
		// Inner versions use the key with an "Inner" prefix, so the key "Version" reads
		// "InnerVersion".
		return versions == null ? INNER_VERSION : versions.getProperty("Inner" + key, INNER_VERSION);
	}
}
