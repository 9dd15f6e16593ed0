/*
 * Checks for, and reads as text, a small file in the app's private files directory.
 */
package com.fentenix.pay.api.android;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;

/**
 * 渠道号 (acid)：渠道或打包工具写在应用 files 目录的 ACID_FILE 文件里；没有时由调用方用apk的MD5代替
 */
public class StatictiscManager {
	public static final String ACID_FILE = "fentenix_acid";

	public static boolean isAcidFileExist(Context context) {
		return new File(context.getFilesDir(), ACID_FILE).isFile();
	}

	/**
	 * 读取渠道号（去掉首尾空白），读失败时返回 null
	 */
	public static String readAcidFromFile(Context context) {
		File file = new File(context.getFilesDir(), ACID_FILE);
		try {
			FileInputStream in = new FileInputStream(file);
			byte[] buf = new byte[(int) file.length()];
			int n = in.read(buf);
			in.close();
			// Math.max turns a -1 read count into 0, giving an empty string, and trim removes
			// surrounding whitespace and line breaks.
			return new String(buf, 0, Math.max(n, 0), "UTF-8").trim();
		} catch (Exception e) {
			// Any failure, including a missing file, returns null, so callers test for null or
			// call isAcidFileExist first.
			return null;
		}
	}
}
