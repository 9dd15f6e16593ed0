/*
 * Resolves resource ids, strings and images without a Context, and prefers downloaded images over
 * packaged ones. getDrawable first looks for name.png under getResPath, and falls back to
 * ResourceLookup only when that file is missing or cannot be decoded. Both path getters need
 * AppConfig to already hold a context.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.io.File;

import android.graphics.drawable.Drawable;

import com.fentenix.pay.mobile.iapppaysecservice.AppConfig;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLookup;

/**
 * 不带 Context 的资源查找(委托 ResourceLookup)，以及资源包的本地路径。
 * 下载的资源包解压在 filesDir 下，其中 pay_res 目录里的同名 png 覆盖打包的图片(渠道定制)。
 */
public final class IdUtils {
	private IdUtils() {
	}

	public static int getId(String name) {
		return ResourceLookup.getId(name);
	}

	public static Drawable getDrawable(String name) {
		// name is used as a file stem: "pay_logo" looks for pay_res/pay_logo.png under filesDir.
		File file = new File(getResPath(), name + ".png");
		if (file.isFile()) {
			// createFromPath returns null for a file it cannot decode, so a damaged download falls
			// back to the packaged image.
			Drawable d = Drawable.createFromPath(file.getAbsolutePath());
			if (d != null) {
				return d;
			}
		}
		return ResourceLookup.getInstance(ResourceLookup.getContext()).getDrawable(name);
	}

	public static String getText(String name) {
		return ResourceLookup.getString(name);
	}

	public static String getTextRes(String name) {
		return getText(name);
	}

	// 解压后的资源包目录
	public static String getResPath() {
		return new File(AppConfig.getInstance().getContext().getFilesDir(), "pay_res").getAbsolutePath();
	}

	// 旧版下载目录，解压成功后删除
	public static String getDownloadPath() {
		return new File(AppConfig.getInstance().getContext().getFilesDir(), "pay_download").getAbsolutePath();
	}
}
