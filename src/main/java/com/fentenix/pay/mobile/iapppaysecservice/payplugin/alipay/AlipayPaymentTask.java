/*
 * Starts an Alipay payment or top-up. execute records the charge flag, charge amount and order key
 * in PayState, and records the order in OrderManager and AppConfig as unfinished. It then runs the
 * blocking Alipay call on a new thread. run builds the signed order string, passes it to
 * AlipayStub.pay, and posts the raw result to PayActivity.handler as message 2. execute must be
 * called instead of run, because only execute records the state that the result handling relies
 * on.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay;

import com.fentenix.pay.mobile.iapppaysecservice.AppConfig;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.order.OrderManager;
import com.fentenix.pay.mobile.iapppaysecservice.order.PayState;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

import stubs.AlipayStub;

/**
 * 调起支付宝支付。支付宝客户端的调用是阻塞的, 所以放在后台线程; 结果原样以 what=2 发给
 * PayActivity.handler, 由 handleMessage 解析。
 */
public class AlipayPaymentTask implements Runnable {
	protected final PayActivity payActivity;
	final AlipayOrder order;
	final boolean isCharge;
	final int amount;
	final String payKey;
	final String feeTag;

	public AlipayPaymentTask(PayActivity payActivity, AlipayOrder order, boolean isCharge, int amount,
			String payKey, String feeTag) {
		this.payActivity = payActivity;
		this.order = order;
		this.isCharge = isCharge;
		this.amount = amount;
		this.payKey = payKey;
		this.feeTag = feeTag;
	}

	public void execute() {
		// isCharge 为 true 时是充值, checkAliChargeResult 走充值分支并加上 chargeAmount
		PayState.debugMode = isCharge;
		if (isCharge) {
			// For a normal payment, chargeAmount keeps whatever value it had before.
			PayState.chargeAmount = amount;
		}
		// 失败时用它恢复 payKey, 重试沿用同一订单
		PayState.resultKey = payKey;
		// 记录未完成订单, 再次进入时提示 error_order_tip_alipay
		OrderManager manager = OrderManager.getInstance();
		manager.isCharge = isCharge;
		manager.payAccount = 1;
		manager.payTransId = payKey;
		manager.amount = amount;
		// The order is recorded before the thread starts, so it is already saved while Alipay is
		// in progress.
		AppConfig.getInstance().hasOrder = true;
		new Thread(this).start();
	}

	// 支付宝订单串, 按内容做 MD5 签名
	String orderInfo() {
		// Every value is wrapped in double quotes. For example, payKey A1 gives
		// out_trade_no="A1"&subject="…". Only totalFee is trimmed.
		String content = "out_trade_no=\"" + payKey + "\"&subject=\"" + order.subject + "\"&body=\""
				+ order.body + "\"&total_fee=\"" + order.totalFee.trim() + "\"&extra_common_param=\""
				+ order.extra + "\"&fee_tag=\"" + feeTag + "\"";
		// The signature covers only the content before sign_type. AlipayResult checks the returned
		// result by signing it the same way.
		return content + "&sign_type=\"MD5\"&sign=\"" + DesProxy.sign(content) + "\"";
	}

	@Override
	public void run() {
		String result = AlipayStub.pay(payActivity.activity, orderInfo());
		Logger.log("AlipayPaymentTask", "run()", "alipay result: " + result);
		// The message carries the result string unchanged, and handleMessage parses it.
		payActivity.handler.obtainMessage(2, result).sendToTarget();
	}
}
