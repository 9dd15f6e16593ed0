/*
 * Holds the user's id, key and balance in one synchronized singleton and moves them to and from
 * the pay_session store. The setters change memory only. To update a session, a caller reloads
 * with saveActivity, applies the save setters, then writes all three values with commitSession.
 * Without the reload, unset fields keep their defaults of "" and 0, and commitSession writes those
 * over the stored values.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.content.Context;

/**
 * 用户会话(用户号、用户 key、余额)。save 系列只改内存，save(Context) / commitSession 才写入存储。
 */
public final class SessionManager {
	private static final SessionManager INSTANCE = new SessionManager();
	private static final String STORE = "pay_session";
	private String userId = "";
	private String userKey = "";
	private int balance;

	private SessionManager() {
	}

	public static SessionManager getInstance() {
		return INSTANCE;
	}

	public synchronized void load(Context context) {
		PrefStore store = new PrefStore(context, STORE);
		userId = store.getString("user_id", "");
		userKey = store.getString("user_key", "");
		try {
			// The balance is stored as text. Missing or unparseable text gives 0.
			balance = Integer.parseInt(store.getString("balance", "0"));
		} catch (NumberFormatException e) {
			balance = 0;
		}
	}

	public synchronized void save(Context context) {
		PrefStore store = new PrefStore(context, STORE);
		store.putString("user_id", userId);
		store.putString("user_key", userKey);
		store.putInt("balance", balance);
	}

	// 开始一次会话更新: 先读出已存的值，未更新的项保持不变
	public void saveActivity(Context context) {
		load(context);
	}

	public void commitSession(Context context) {
		save(context);
	}

	public synchronized int getBalance() {
		return balance;
	}

	public synchronized void setBalance(int value) {
		balance = value;
	}

	public void saveBalance(int value) {
		setBalance(value);
	}

	public synchronized void saveUserId(String id) {
		// Null becomes empty, so save never writes null.
		userId = id == null ? "" : id;
	}

	public synchronized void saveUserKey(String key) {
		userKey = key == null ? "" : key;
	}
}
