/*
 * Builds the confirm-payment step: a page showing the amount and a confirm button, which
 * PaymentContext then displays. When the button is clicked, a PayRequest is assembled from the
 * shared state and handed to PayActivity.confirmPay. start must run first, because it attaches
 * this object as the button's click listener.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity.handler.authorize;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.activity.dialog.DialogData;
import com.fentenix.pay.mobile.iapppaysecservice.activity.flow.PaymentContext;
import com.fentenix.pay.mobile.iapppaysecservice.order.PayState;
import com.fentenix.pay.mobile.iapppaysecservice.utils.StringUtils;
import com.fentenix.pay.mobile.model.request.PayRequest;

/**
 * 确认支付这一步: 显示金额和确认按钮, 确认后提交 confirmPay, 结果由 AuthorizeResultHandler 处理。
 */
public final class AuthorizeStep implements View.OnClickListener {
	public DialogData step;
	private final PaymentContext context;

	public AuthorizeStep(PaymentContext context) {
		this.context = context;
	}

	public void start() {
		Activity act = context.payActivity.activity;
		LinearLayout page = new LinearLayout(act);
		page.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(act);
		// The amount is PayActivity.totalAmount formatted by StringUtils.appendUnit with the unit
		// "元".
		text.setText("您将支付" + StringUtils.appendUnit(context.payActivity.totalAmount, "元") + ",请确认.");
		page.addView(text);
		Button sure = new Button(act);
		sure.setText("确认支付");
		sure.setOnClickListener(this);
		page.addView(sure);
		step = PayActivity.buildDialogData(page, "确认支付", null);
		// The step is shown without being pushed onto stepStack.
		context.show(step);
	}

	@Override
	public void onClick(View view) {
		PayActivity payActivity = context.payActivity;
		// Every click builds a new request from the current state: the order key from PayState,
		// and the last pay type, total amount, fee id and user id from PayActivity.
		PayRequest request = new PayRequest();
		request.payKey = PayState.payKey;
		request.payType = payActivity.lastPayType;
		request.amount = payActivity.totalAmount;
		request.feeId = payActivity.feeStrategy.getFeeId();
		request.userId = payActivity.payInfo.getUserId();
		payActivity.confirmPay(request);
	}
}
