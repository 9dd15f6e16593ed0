/*
 * Converts density-independent sizes to pixels, with every overload rounding through dip2px, and
 * picks a text size from the screen width.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.content.Context;

/**
 * dp 与像素的换算。
 */
public final class DisplayUtils {
	private DisplayUtils() {
	}

	public static int dip2px(float dp, Context context) {
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: 5dp at
		// density 1.5 gives 7.5 + 0.5 = 8 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(int dp, Context context) {
		return dip2px(dp, context);
	}

	public static int dpToPx(float dp, Context context) {
		return dip2px(dp, context);
	}

	// 按钮文字大小(sp): 窄屏 16，其余 18
	public static float getTextSize(Context context) {
		// A screenWidthDp of 359 gives 16. Widths of 360 and above give 18.
		return context.getResources().getConfiguration().screenWidthDp < 360 ? 16f : 18f;
	}
}
