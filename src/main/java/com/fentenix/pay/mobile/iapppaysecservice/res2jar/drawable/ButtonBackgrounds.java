/*
 * Builds two-state button backgrounds from ButtonDrawables.shape and selector. Each method returns
 * a new drawable whose corner radius comes from UnitUtils for the given context.
 */
package com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable;

import static com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.ButtonDrawables.selector;
import static com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.ButtonDrawables.shape;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.fentenix.pay.mobile.iapppaysecservice.utils.UnitUtils;

/**
 * 按钮背景(正常 / 按下两种状态)。
 */
public final class ButtonBackgrounds {
	private ButtonBackgrounds() {
	}

	// 确定、下一步等主按钮: 浅橙色
	public static Drawable getHighlightBackground(Context context) {
		float r = UnitUtils.getCornerRadius(context, 0);
		// The arguments are the top, bottom and stroke colours for the normal shape, followed by
		// the same three for the pressed or selected shape.
		return selector(shape("#fffbf0", "#ffe9b8", "#f59c02", r), shape("#ffe0a0", "#ffc864", "#e6941a", r));
	}

	// 取消按钮: 灰色
	public static Drawable getCancelBackground(Context context) {
		float r = UnitUtils.getCornerRadius(context, 0);
		return selector(shape("#ffffff", "#e8e8e8", "#bbbbbb", r), shape("#e0e0e0", "#cccccc", "#aaaaaa", r));
	}

	// 获取验证码按钮: 橙底白字
	public static Drawable getCodeButtonBackground(Context context) {
		// Same argument layout as the other buttons, with darker colours in the pressed shape.
		float r = UnitUtils.getCornerRadius(context, 0);
		return selector(shape("#f7a531", "#e6941a", "#d9850f", r), shape("#d98512", "#c77a0f", "#b86f0c", r));
	}
}
