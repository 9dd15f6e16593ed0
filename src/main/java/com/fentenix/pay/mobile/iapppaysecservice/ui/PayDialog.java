/*
 * Dialog with no title and a transparent window, so only the supplied content view is drawn. The
 * three setters are identical; each just calls setContentView.
 */
package com.fentenix.pay.mobile.iapppaysecservice.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * 支付与账户界面共用的对话框: 无标题、窗口背景透明，内容(卡片或整屏界面)由调用方给出。
 * 构造时不设内容，调用方还可以再 requestWindowFeature。
 */
public class PayDialog extends Dialog {
	public PayDialog(Context context) {
		super(context);
		// requestWindowFeature must come before setContentView, so content is set only after
		// construction.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public void setLayoutView(View view) {
		setContentView(view);
	}

	public void setDialogView(View view) {
		setContentView(view);
	}

	public void setContent(View view) {
		setContentView(view);
	}
}
