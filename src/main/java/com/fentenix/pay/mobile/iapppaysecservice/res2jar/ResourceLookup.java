/*
 * Resolves resource ids by name through reflection on the nested R classes and caches them, then
 * loads strings and drawables with the stored context. setContext, init and getInstance all just
 * replace the static context and ignore null. getContext falls back to the context from AppConfig.
 */
package com.fentenix.pay.mobile.iapppaysecservice.res2jar;

import java.util.HashMap;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.fentenix.pay.mobile.iapppaysecservice.AppConfig;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

/**
 * 按名字查找打包进 SDK 的资源(R 类由 aapt 生成，包名即本 SDK 包名)。
 * id 只由名字决定，与 Context 无关，所以同一个名字在任何地方得到同一个 id；
 * 文字与图片要用 Context，取最近一次 setContext / init / getInstance 传入的那个，没有时用 AppConfig 的。
 */
public final class ResourceLookup {
	private static final String R_CLASS = "com.fentenix.pay.mobile.iapppaysecservice.R$";
	private static final ResourceLookup INSTANCE = new ResourceLookup();
	/**
	 * Keyed by "type/name". Misses are cached too, as 0, so a missing name is reflected on and
	 * logged only once.
	 */
	private static final HashMap<String, Integer> CACHE = new HashMap<String, Integer>();
	private static Context context;

	private ResourceLookup() {
	}

	public static void setContext(Context ctx) {
		if (ctx != null) {
			context = ctx;
		}
	}

	public static void init(Context ctx) {
		setContext(ctx);
	}

	public static ResourceLookup getInstance(Context ctx) {
		setContext(ctx);
		return INSTANCE;
	}

	public static Context getContext() {
		return context != null ? context : AppConfig.getInstance().getContext();
	}

	// type 为 R 的内部类名: id / string / drawable; 名字不存在时为 0
	static synchronized int lookup(String type, String name) {
		String key = type + "/" + name;
		Integer id = CACHE.get(key);
		if (id == null) {
			try {
				// For example, type "string" with name "pay_btn_sure" reads the static field
				// pay_btn_sure of the nested class R$string.
				id = Class.forName(R_CLASS + type).getField(name).getInt(null);
			} catch (Exception e) {
				Logger.log("ResourceLookup", "lookup()", "no " + key);
				id = 0;
			}
			CACHE.put(key, id);
		}
		return id;
	}

	public static int getId(String name) {
		return lookup("id", name);
	}

	public static int getResId(String name) {
		return getId(name);
	}

	// 与 Context.getString(int, Object...) 相同，文字里的 %1$s 等由 args 填充
	public static String getString(String name, Object... args) {
		int id = lookup("string", name);
		Context ctx = getContext();
		// A missing resource and a missing context both give an empty string rather than an
		// exception.
		if (id == 0 || ctx == null) {
			return "";
		}
		return args == null || args.length == 0 ? ctx.getString(id) : ctx.getString(id, args);
	}

	public Drawable getDrawable(String name) {
		int id = lookup("drawable", name);
		Context ctx = getContext();
		// Returns null when either the drawable or a context is missing.
		return id == 0 || ctx == null ? null : ctx.getResources().getDrawable(id);
	}
}
