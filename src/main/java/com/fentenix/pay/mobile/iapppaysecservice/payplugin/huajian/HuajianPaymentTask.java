/*
 * Shows a confirmation page for an operator SMS payment. When the user confirms, it sends the
 * charge through OperatorSmsStub and hands the result to onPayResult. start() must run before any
 * click, because it picks the channel that onClick reads. The page is shown either as a step of
 * paymentContext or directly in the container.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.huajian;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.activity.flow.PaymentContext;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.PayPluginFactory;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PayChannel;
import com.fentenix.pay.mobile.model.bean.PayOrder;

import stubs.OperatorSmsStub;

/**
 * 运营商短信支付(4/5): 在容器里显示确认页, 确认后经运营商计费发短信,
 * 再把计费结果和金额交给 onPayResult 上报。
 */
public abstract class HuajianPaymentTask implements View.OnClickListener {
	public PaymentContext paymentContext;
	protected final PayActivity payActivity;
	final ViewGroup container;
	final PayOrder payOrder;
	final int amount;
	final int payType;
	final String feeId;
	PayChannel channel;

	public HuajianPaymentTask(PayActivity payActivity, ViewGroup container, PayOrder payOrder, int amount,
			int payType, String feeId) {
		this.payActivity = payActivity;
		this.container = container;
		this.payOrder = payOrder;
		this.amount = amount;
		this.payType = payType;
		this.feeId = feeId;
	}

	public void start() {
		Activity act = payActivity.activity;
		PayPluginFactory factory = PayPluginFactory.getInstance(act);
		// Pay type 4 uses the primary channel; any other value, including 5, uses the fallback
		// channel.
		channel = payType == 4 ? factory.getPrimaryChannel(act) : factory.getFallbackChannel(act);
		int pad = (int) (10 * act.getResources().getDisplayMetrics().density);
		LinearLayout page = new LinearLayout(act);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setPadding(pad, pad, pad, pad);
		TextView tip = new TextView(act);
		// The amount is in fen; for example, 150 is shown as 1.50 yuan.
		tip.setText(String.format("将通过%s短信支付%.2f元, 费用由运营商代收", channel.name, amount / 100D));
		tip.setTextSize(16);
		page.addView(tip);
		Button button = new Button(act);
		button.setText("确认支付");
		button.setOnClickListener(this);
		page.addView(button);
		// paymentContext is a public field that callers may set before start(). When it is null,
		// the page replaces everything in the container.
		if (paymentContext != null) {
			// 作为一步压栈显示, 返回键回到支付方式列表
			if (paymentContext.currentStep != null) {
				paymentContext.stepStack.push(paymentContext.currentStep);
			}
			paymentContext.show(PayActivity.buildDialogData(page, payOrder.name + "支付", null));
		} else {
			container.removeAllViews();
			container.addView(page);
		}
	}

	@Override
	public void onClick(View v) {
		// Disabling the button keeps a second tap from sending another charge SMS.
		v.setEnabled(false);
		String result = OperatorSmsStub.send(payActivity.activity, channel.code, feeId, amount);
		onPayResult(result, String.valueOf(amount));
	}

	public abstract void onPayResult(String payResult, String payAmount);
}
