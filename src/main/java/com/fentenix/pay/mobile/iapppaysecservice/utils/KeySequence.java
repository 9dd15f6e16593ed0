/*
 * Keeps one process-wide sequence number, guarded by the instance lock, that is loaded from and
 * saved to the pay_tmpkeyfile store.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.content.Context;

/**
 * 本地计费缓存的序号。-1 表示缓存已作废，本次不能用；作废保存后，下次启动从 0 重新开始。
 */
public final class KeySequence {
	private static final KeySequence INSTANCE = new KeySequence();
	private static final String STORE = "pay_tmpkeyfile";
	private int keySeq;

	private KeySequence() {
	}

	public static KeySequence getInstance() {
		return INSTANCE;
	}

	public synchronized int getKeySeq() {
		return keySeq;
	}

	public synchronized void clear() {
		keySeq = -1;
	}

	public synchronized void load(Context context) {
		try {
			// PrefStore stores every value as text, so the value is parsed here. A missing key
			// reads as "0", and unparseable text also falls back to 0.
			keySeq = Integer.parseInt(new PrefStore(context, STORE).getString("key_seq", "0"));
		} catch (NumberFormatException e) {
			keySeq = 0;
		}
	}

	// 作废后保存时下一个序号为 0
	public synchronized void save(Context context) {
		// A cleared value of -1 is written as 0, so the invalid mark lives only in memory for the
		// current run.
		new PrefStore(context, STORE).putInt("key_seq", keySeq < 0 ? 0 : keySeq);
	}
}
