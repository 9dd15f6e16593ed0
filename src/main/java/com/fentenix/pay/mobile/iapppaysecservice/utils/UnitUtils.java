/*
 * Converts a corner radius in dp to pixels through DisplayUtils.dip2px.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.content.Context;

public final class UnitUtils {
	private static final int DEFAULT_RADIUS_DP = 5;

	private UnitUtils() {
	}

	// 圆角半径(像素): radiusDp 为 0 时用默认的 5dp
	public static float getCornerRadius(Context context, int radiusDp) {
		// Any value of 0 or below takes the default: -3 gives 5dp, which is 10 px at density 2.
		return DisplayUtils.dip2px(radiusDp > 0 ? radiusDp : DEFAULT_RADIUS_DP, context);
	}
}
