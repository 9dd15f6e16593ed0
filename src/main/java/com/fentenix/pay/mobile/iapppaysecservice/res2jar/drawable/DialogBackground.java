/*
 * Returns the dialog card background by delegating to ButtonDrawables.getDialogBackground; a new
 * drawable is built on each call.
 */
package com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 对话框卡片的背景，与 ButtonDrawables.getDialogBackground 相同。
 */
public final class DialogBackground {
	private DialogBackground() {
	}

	public static Drawable create(Context context) {
		return ButtonDrawables.getDialogBackground(context);
	}
}
