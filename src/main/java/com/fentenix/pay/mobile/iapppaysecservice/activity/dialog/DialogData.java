/*
 * Holds one page of the payment window: its view, its title, a callback that runs when the page is
 * left, and a report code.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity.dialog;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.activity.DoneCallback;

/**
 * 支付窗口的一页: 视图、标题、离开时的回调和上报码。
 */
public class DialogData {
	public View view;
	public String title;
	public DoneCallback callback;
	public int reportCode;
}
