/*
 * Converts dp to pixels by delegating to DisplayUtils.dip2px, which takes its arguments in the
 * opposite order.
 */
package com.lanmevia.sdk.activity.utils;

import android.content.Context;

import com.fentenix.pay.mobile.iapppaysecservice.utils.DisplayUtils;

public final class DimenUtils {
	private DimenUtils() {
	}

	public static int dip2px(Context context, int dp) {
		return DisplayUtils.dip2px(dp, context);
	}
}
