/*
 * Configures AlertBuilder with no buttons, so the dialog closes only by the back key until
 * setButton() adds a single OK. setOnDismiss sets the action that runs whenever the dialog closes.
 */
package com.fentenix.pay.mobile.iapppaysecservice.ui;

import android.app.Activity;

/**
 * 阻塞式通知(无网络、必须注册等): 提示文字，setButton() 后带一个按钮；
 * setOnDismiss 的动作在对话框关闭时执行(无论怎样关闭)。
 */
public class MessageDialog extends AlertBuilder {
	public MessageDialog(Activity activity) {
		super(activity);
		addCancel = false;
		showButtons = false;
	}

	@Override
	public MessageDialog setMessage(String message) {
		super.setMessage(message);
		return this;
	}

	public MessageDialog setButton() {
		showButtons = true;
		return this;
	}

	public MessageDialog setOnDismiss(BaseAction action) {
		dismissAction = action;
		return this;
	}
}
