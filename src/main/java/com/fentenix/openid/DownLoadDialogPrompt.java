/*
 * Wraps a PayDialog with public download and cancel buttons. show, dismiss and getDialog all act
 * on the dialog field, which must be assigned before any of them is called.
 */
package com.fentenix.openid;

import android.widget.Button;

import com.fentenix.pay.mobile.iapppaysecservice.ui.PayDialog;

/**
 * 下载提示对话框
 */
public class DownLoadDialogPrompt {


	private PayDialog dialog;
	public Button downLoadBtn;
	public Button cancelBtn;

	
	
	

	/**
	 * 关闭对话框
	 */
	public void dismiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * 获取框内容
	 */
	public PayDialog getDialog() {
		return dialog;
	}


	/**
	 * 显示对话框
	 */
	public void show() {
		dialog.show();
	}

}
