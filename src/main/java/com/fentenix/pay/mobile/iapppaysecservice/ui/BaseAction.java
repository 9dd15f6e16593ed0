/*
 * Callback that AlertBuilder dialogs run from a button or on dismiss.
 */
package com.fentenix.pay.mobile.iapppaysecservice.ui;

/**
 * 对话框按钮(或对话框关闭)时执行的动作。对话框先关闭，再调用 onAction。
 */
public abstract class BaseAction {
	public BaseAction() {
	}

	public abstract void onAction();
}
