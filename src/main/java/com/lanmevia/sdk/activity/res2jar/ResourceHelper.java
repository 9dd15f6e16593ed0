/*
 * Thin wrapper over ResourceLookup for the quick-pay screens. getInstance stores the Context in
 * ResourceLookup on every call and returns one shared object, whose getters forward lookups by
 * resource name.
 */
package com.lanmevia.sdk.activity.res2jar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLookup;

/**
 * 快捷支付界面的资源查找，与 ResourceLookup 用同一份名字到 id 的对应。
 */
public final class ResourceHelper {
	private static final ResourceHelper INSTANCE = new ResourceHelper();

	private ResourceHelper() {
	}

	public static ResourceHelper getInstance(Context context) {
		ResourceLookup.setContext(context);
		return INSTANCE;
	}

	public int getId(String name) {
		return ResourceLookup.getId(name);
	}

	public String getString(String name) {
		return ResourceLookup.getString(name);
	}

	/**
	 * Reads the context back through ResourceLookup.getContext(), so get the helper with a Context
	 * before calling this.
	 */
	public Drawable getDrawable(String name) {
		return ResourceLookup.getInstance(ResourceLookup.getContext()).getDrawable(name);
	}
}
