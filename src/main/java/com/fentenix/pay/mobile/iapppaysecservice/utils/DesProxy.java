/*
 * Encrypts and decrypts strings with DES and builds MD5 signatures for request fields. encrypt and
 * decrypt both go through des, which builds the 8-byte key from the key string, and they carry
 * ciphertext as Base64 without line breaks. Every public method catches all exceptions and returns
 * an empty string, so callers cannot tell a failure from an empty result.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

/**
 * 加解密: DES/ECB/PKCS5Padding，密钥取 key 的 UTF-8 字节，不足 8 字节补 0、超出截断；密文为 Base64(NO_WRAP)。
 * 出错时返回空串。
 */
public final class DesProxy {
	private static final Charset UTF8 = Charset.forName("UTF-8");

	private DesProxy() {
	}

	/**
	 * The key is always exactly 8 bytes: a 3-byte UTF-8 key gives its 3 bytes followed by 5 zero
	 * bytes, a 12-byte key keeps only its first 8, and a null key is handled like an empty one.
	 */
	private static byte[] des(int mode, byte[] data, String key) throws Exception {
		byte[] k = new byte[8];
		byte[] raw = (key == null ? "" : key).getBytes(UTF8);
		System.arraycopy(raw, 0, k, 0, Math.min(raw.length, 8));
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(k, "DES"));
		return cipher.doFinal(data);
	}

	public static String encrypt(String data, String key) {
		try {
			return Base64.encodeToString(des(Cipher.ENCRYPT_MODE, (data == null ? "" : data).getBytes(UTF8), key),
					Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	public static String decrypt(String data, String key) {
		try {
			// Malformed Base64, a wrong key and bad padding all end in the catch below and give an
			// empty string.
			return new String(des(Cipher.DECRYPT_MODE, Base64.decode(data, Base64.NO_WRAP), key), UTF8);
		} catch (Exception e) {
			return "";
		}
	}

	// 先用 respKey 再用 modKey 加密
	public static String encryptWithKeys(String data, String respKey, String modKey) {
		// To read the result, decrypt with modKey first and then with respKey.
		return encrypt(encrypt(data, respKey), modKey);
	}

	// 小写十六进制 MD5
	public static String sign(String data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((data == null ? "" : data).getBytes(UTF8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff makes the byte unsigned, so each byte gives exactly two hex digits and
				// the digest gives 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
