/*
 * Builds the quick-pay screen's background drawables in code: a flat ColorDrawable for the page,
 * and two ButtonDrawables.shape results for the title bar and the panel. Only the panel's corner
 * radius depends on the Context, through DimenUtils.dip2px.
 */
package com.lanmevia.sdk.activity.res2jar.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.ButtonDrawables;
import com.lanmevia.sdk.activity.utils.DimenUtils;

/**
 * 快捷支付界面的底色、标题栏与面板背景。
 */
public final class DrawableFactory {
	private DrawableFactory() {
	}

	public static Drawable pageBackground(Context context) {
		return new ColorDrawable(Color.parseColor("#efefef"));
	}

	public static Drawable titleBackground(Context context) {
		// Passes null and radius 0 where panelBackground passes a third color and a dp-based
		// radius, so the title bar gets square corners.
		return ButtonDrawables.shape("#15b3f9", "#108fc8", null, 0);
	}

	// 白色圆角面板，灰色描边
	public static Drawable panelBackground(Context context) {
		return ButtonDrawables.shape("#ffffff", "#ffffff", "#cccccc", DimenUtils.dip2px(context, 5));
	}
}
