/*
 * Forwards to DisplayUtils.dip2px with the arguments in the other order.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.content.Context;

public final class DensityUtils {
	private DensityUtils() {
	}

	public static int dip2px(Context context, int dp) {
		return DisplayUtils.dip2px(dp, context);
	}
}
