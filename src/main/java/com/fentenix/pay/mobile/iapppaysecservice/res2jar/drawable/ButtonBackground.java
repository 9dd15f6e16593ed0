/*
 * Gives the dialog OK button background by delegating to ButtonBackgrounds.getHighlightBackground,
 * so each call builds a new drawable.
 */
package com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 对话框确定按钮的背景，与 ButtonBackgrounds 的主按钮相同。
 */
public final class ButtonBackground {
	private ButtonBackground() {
	}

	public static Drawable create(Context context) {
		return ButtonBackgrounds.getHighlightBackground(context);
	}
}
