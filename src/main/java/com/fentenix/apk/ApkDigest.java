/*
 * Computes the MD5 of a file's bytes and returns it as lowercase hex, reading the file in 8 KB
 * chunks rather than loading it whole.
 */
package com.fentenix.apk;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class ApkDigest {
	/**
	 * apk 文件的MD5（小写十六进制）
	 */
	public static String digest(File apk) throws Exception {
		MessageDigest md = MessageDigest.getInstance("MD5");
		InputStream in = new FileInputStream(apk);
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				md.update(buf, 0, n);
			}
		} finally {
			in.close();
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : md.digest()) {
			// Masking with 0xff makes the byte unsigned, so -1 prints as ff; %02x pads, so 10
			// prints as 0a.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
