/*
 * Configures AlertBuilder for a single OK button. addCancel is cleared at construction,
 * setOnConfirm sets the positive action, and setCancelable enables the back key. The setters
 * return this type for chaining.
 */
package com.fentenix.pay.mobile.iapppaysecservice.ui;

import android.app.Activity;

/**
 * 出错提示: 提示文字和一个确定按钮，确定时执行 setOnConfirm 的动作。
 * setCancelable() 允许用返回键关闭(不执行动作)。
 */
public class AlertDialogBuilder extends AlertBuilder {
	public AlertDialogBuilder(Activity activity) {
		super(activity);
		addCancel = false;
	}

	@Override
	public AlertDialogBuilder setMessage(String message) {
		super.setMessage(message);
		return this;
	}

	public AlertDialogBuilder setCancelable() {
		cancelable = true;
		return this;
	}

	public AlertDialogBuilder setOnConfirm(BaseAction action) {
		setPositive(action);
		return this;
	}
}
