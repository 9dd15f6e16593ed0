/*
 * Invalidates the local fee cache, either for the current run through KeySequence.clear or on
 * storage by wiping pay_feefile and saving the sequence.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.content.Context;

/**
 * 本地计费缓存: 内存中的有效标记(KeySequence)和存储里的 pay_feefile。
 */
public final class LocalCache {
	private static final LocalCache INSTANCE = new LocalCache();

	private LocalCache() {
	}

	public static LocalCache getInstance() {
		return INSTANCE;
	}

	// 本次运行不再使用本地计费缓存
	public void clear() {
		KeySequence.getInstance().clear();
	}

	// 删除存储的计费缓存
	public void clearFor(Context context) {
		new PrefStore(context, "pay_feefile").clear();
		// If clear() was called first, this saves 0. Otherwise the current sequence is kept.
		KeySequence.getInstance().save(context);
	}
}
