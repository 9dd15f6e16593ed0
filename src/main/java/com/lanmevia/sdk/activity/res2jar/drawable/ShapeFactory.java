/*
 * Builds the quick-pay form's input, arrow, date-box and submit drawables in code. Plain
 * backgrounds are a ColorDrawable or a white GradientDrawable from corners. Interactive ones pair
 * a normal and a pressed shape through selector, which hands both to ButtonDrawables.selector.
 * Radii are converted from dp by DimenUtils.dip2px, except in codeInputBackground, which passes
 * raw pixels.
 */
package com.lanmevia.sdk.activity.res2jar.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.ButtonDrawables;
import com.lanmevia.sdk.activity.utils.DimenUtils;

/**
 * 快捷支付界面的输入框、日期框、箭头与按钮背景。
 */
public final class ShapeFactory {
	private ShapeFactory() {
	}

	// 第二个参数为按下(或选中)时的样子
	public static Drawable selector(Drawable normal, Drawable pressed) {
		return ButtonDrawables.selector(normal, pressed);
	}

	// 卡号框透明，显示所在行的背景(随行的按下状态变化)
	public static Drawable cardInputBackground(Context context) {
		return new ColorDrawable(Color.TRANSPARENT);
	}

	// 手机号在面板上半部分: 上方圆角
	public static Drawable phoneInputBackground(Context context) {
		return corners(DimenUtils.dip2px(context, 5), true);
	}

	// 验证码在面板下半部分: 下方圆角(固定像素)
	public static Drawable codeInputBackground() {
		return corners(6, false);
	}

	/**
	 * r is already in pixels. top chooses which pair of corners is rounded, and the other pair
	 * stays square, so a top piece and a bottom piece stack into one rounded panel.
	 */
	private static Drawable corners(float r, boolean top) {
		GradientDrawable d = new GradientDrawable();
		d.setColor(Color.WHITE);
		// setCornerRadii takes x,y pairs in the order top-left, top-right, bottom-right,
		// bottom-left. With top true the first four values round the top edge. With r = 6 and top
		// false, only the two bottom corners get a 6 px radius.
		d.setCornerRadii(top ? new float[] { r, r, r, r, 0, 0, 0, 0 } : new float[] { 0, 0, 0, 0, r, r, r, r });
		return d;
	}

	// 行尾的箭头位: 灰色方块，按下(与所在行一起)时变为橙色
	public static Drawable arrowDrawable(Context context) {
		return selector(ButtonDrawables.shape("#999999", "#999999", null, 0),
				ButtonDrawables.shape("#f59c02", "#f59c02", null, 0));
	}

	public static Drawable dateBoxBackground(Context context) {
		// Both states use the same radius, so the outline keeps its shape when the pressed colors
		// are swapped in.
		float r = DimenUtils.dip2px(context, 5);
		return selector(ButtonDrawables.shape("#ffffff", "#ffffff", "#bbbbbb", r),
				ButtonDrawables.shape("#fff5d3", "#fffef3", "#f59c02", r));
	}

	public static Drawable submitBackground(Context context) {
		// The radius is computed once and shared by the normal and pressed shapes, as in
		// dateBoxBackground.
		float r = DimenUtils.dip2px(context, 5);
		return selector(ButtonDrawables.shape("#ffd24d", "#f7a531", "#e6941a", r),
				ButtonDrawables.shape("#f7a531", "#e6941a", "#cc7a0f", r));
	}
}
