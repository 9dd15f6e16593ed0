/*
 * Builds gradient rounded rectangles and two-state selectors, which the other drawable helpers
 * compose. Every call returns a new drawable, so a caller can change one without affecting
 * another.
 */
package com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.fentenix.pay.mobile.iapppaysecservice.utils.UnitUtils;

/**
 * 代码生成的背景: 对话框卡片、输入框、列表格子，以及其他背景共用的形状与按下状态。
 */
public final class ButtonDrawables {
	private ButtonDrawables() {
	}

	// 上下渐变的圆角矩形，颜色写成 "#rrggbb"；stroke 为 null 时无描边；描边宽 1 像素
	public static GradientDrawable shape(String top, String bottom, String stroke, float radius) {
		GradientDrawable d = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { Color.parseColor(top), Color.parseColor(bottom) });
		d.setShape(GradientDrawable.RECTANGLE);
		d.setCornerRadius(radius);
		if (stroke != null) {
			// The stroke width is a raw 1 pixel and is not scaled by density.
			d.setStroke(1, Color.parseColor(stroke));
		}
		return d;
	}

	// 按下或选中时显示 pressed，其余显示 normal
	public static Drawable selector(Drawable normal, Drawable pressed) {
		StateListDrawable d = new StateListDrawable();
		// Order matters: StateListDrawable picks the first matching state set, and the empty set
		// matches everything, so it must be added last.
		d.addState(new int[] { android.R.attr.state_pressed }, pressed);
		d.addState(new int[] { android.R.attr.state_selected }, pressed);
		d.addState(new int[0], normal);
		return d;
	}

	// 支付方式格子，没有 Context，尺寸为固定像素
	public static Drawable getButtonBackground() {
		// With no context, the corner radius is a literal 6 pixels rather than a density-scaled
		// value.
		return selector(shape("#ffffff", "#f2f2f2", "#cccccc", 6), shape("#fff5d3", "#ffe9b8", "#f59c02", 6));
	}

	public static Drawable getEditBackground(Context context) {
		return shape("#ffffff", "#ffffff", "#bbbbbb", UnitUtils.getCornerRadius(context, 0));
	}

	public static Drawable getDialogBackground(Context context) {
		return shape("#ffffff", "#f7f7f7", "#cccccc", UnitUtils.getCornerRadius(context, 0));
	}
}
