/*
 * Wraps one named SharedPreferences file, pay_prefs by default, and stores every value as a
 * string, so values written by putInt and putBoolean must be read back with getString and parsed.
 * All writes go through commit, which writes synchronously and blocks the calling thread until the
 * write finishes. The several put and get aliases add no behavior of their own.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的包装，所有值都按字符串保存。
 * 标志: setFlag(key, true) 存 "true"，setFlag(key, false) 删除该键，所以 contains(key) 即标志已打开。
 */
public final class PrefStore {
	private static final String DEFAULT_NAME = "pay_prefs";
	private final SharedPreferences prefs;

	public PrefStore(Context context) {
		this(context, DEFAULT_NAME);
	}

	public PrefStore(Context context, String name) {
		// MODE_PRIVATE keeps the file to this app. Instances opened with the same name share the
		// same data.
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getString(String key, String def) {
		return prefs.getString(key, def);
	}

	public String getValue(String key, String def) {
		return getString(key, def);
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public void putValue(String key, String value) {
		putString(key, value);
	}

	public void put(String key, String value) {
		putString(key, value);
	}

	public void putInt(String key, int value) {
		putString(key, String.valueOf(value));
	}

	public void putBoolean(String key, boolean value) {
		putString(key, String.valueOf(value));
	}

	public void setFlag(String key, boolean on) {
		if (on) {
			putString(key, "true");
		} else {
			prefs.edit().remove(key).commit();
		}
	}

	public void setItemFlag(String key, boolean on) {
		setFlag(key, on);
	}

	public boolean contains(String key) {
		return prefs.contains(key);
	}

	public void clear() {
		// Clears only this named file. Other stores are left untouched.
		prefs.edit().clear().commit();
	}
}
