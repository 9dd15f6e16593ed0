/*
 * A shared flow for prepaid-card payments. The constructor wraps the card page (loader) as a step.
 * start shows the amount, attaches this object to the submit button, and displays the step. A
 * click reads the card number and password, puts them into the PayRequest2, and sends it through
 * PayRequestSender. The reply goes to onResponse: status 0 leads to showLeadRegDialog, and any
 * other status shows a toast and leaves the page in place so the user can retry. Subclasses pass
 * their title, order, request and page to this constructor.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.activity.dialog.DialogData;
import com.fentenix.pay.mobile.iapppaysecservice.activity.flow.PaymentContext;
import com.fentenix.pay.mobile.iapppaysecservice.net.ResponseListener;
import com.fentenix.pay.mobile.iapppaysecservice.order.PayRequestSender;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLookup;
import com.fentenix.pay.mobile.iapppaysecservice.task.ProgressCallback;
import com.fentenix.pay.mobile.model.bean.PayOrder;
import com.fentenix.pay.mobile.protocol.request.PayRequest2;
import com.fentenix.pay.mobile.protocol.response.ServerResponse;

/**
 * 充值卡支付(2 神州行卡, 8 游戏点卡, 11 高阳卡)共用的流程: 把卡号/密码页作为一步显示,
 * 提交后带卡号密码发 PayRequest2, 由支付服务器结算。成功走 showLeadRegDialog, 失败提示后留在本页可重试。
 */
public abstract class CardPaymentPlugin implements View.OnClickListener, ResponseListener {
	public DialogData step;
	protected final PaymentContext paymentContext;
	protected final PayRequest2 request;
	protected final View loader;
	private ProgressCallback progress;

	protected CardPaymentPlugin(PaymentContext paymentContext, String title, PayOrder payOrder,
			PayRequest2 request, View loader) {
		this.paymentContext = paymentContext;
		this.request = request;
		this.loader = loader;
		// The step is built once, so every retry reuses the same page and the same request object.
		step = PayActivity.buildDialogData(loader, title, null);
	}

	public void start() {
		TextView amount = (TextView) loader.findViewById(ResourceLookup.getId("plugin_card_amount"));
		// The amount is stored in fen and shown in yuan with two decimals. For example, 1250
		// becomes "支付金额: 12.50元".
		amount.setText(String.format("支付金额: %.2f元", request.amount / 100D));
		loader.findViewById(ResourceLookup.getId("plugin_card_submit")).setOnClickListener(this);
		paymentContext.show(step);
	}

	@Override
	public void onClick(View v) {
		PayActivity payActivity = paymentContext.payActivity;
		String cardNo = ((EditText) loader.findViewById(ResourceLookup.getId("plugin_card_no"))).getText()
				.toString().trim();
		String cardPwd = ((EditText) loader.findViewById(ResourceLookup.getId("plugin_card_pwd"))).getText()
				.toString().trim();
		// The fields are checked after trimming, so input made only of spaces counts as empty and
		// no request is sent.
		if (TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(cardPwd)) {
			Toast.makeText(payActivity.activity, "请输入卡号和密码", Toast.LENGTH_SHORT).show();
			return;
		}
		request.cardNo = cardNo;
		request.cardPwd = cardPwd;
		// The button stays disabled while the request is in flight and is enabled again in
		// onResponse.
		v.setEnabled(false);
		progress = new ProgressCallback(payActivity.activity, "正在支付, 请稍候...");
		new PayRequestSender().send(payActivity, request, this);
	}

	@Override
	public void onResponse(Object obj) {
		progress.onResponse((ServerResponse) obj);
		loader.findViewById(ResourceLookup.getId("plugin_card_submit")).setEnabled(true);
		// Success is decided by status alone, where 0 means the payment went through.
		if (((ServerResponse) obj).status == 0) {
			paymentContext.payActivity.showLeadRegDialog();
		} else {
			Toast.makeText(paymentContext.payActivity.activity, "充值卡支付失败, 请检查卡号和密码",
					Toast.LENGTH_SHORT).show();
		}
	}
}
