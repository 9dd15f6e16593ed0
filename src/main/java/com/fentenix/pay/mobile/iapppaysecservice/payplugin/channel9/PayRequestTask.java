/*
 * Places an order with the pay server, records it as pending, launches the Tenpay stub with the
 * server's token and reports the outcome. start() sends the request with this object as the
 * listener. onResponse fills OrderManager and AppConfig before calling TenpayStub.pay, so the
 * pending order is on record even if the app leaves during payment. Subclasses receive the result
 * through onResult(transId, failCode).
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.channel9;

import android.text.TextUtils;
import android.widget.Toast;

import com.fentenix.pay.mobile.iapppaysecservice.AppConfig;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.net.ResponseListener;
import com.fentenix.pay.mobile.iapppaysecservice.order.OrderManager;
import com.fentenix.pay.mobile.iapppaysecservice.order.PayRequestSender;
import com.fentenix.pay.mobile.iapppaysecservice.order.PayState;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.protocol.request.PayRequest3;
import com.fentenix.pay.mobile.protocol.response.PayResponse;

import stubs.TenpayStub;

/**
 * 财付通支付: 向支付服务器下单(PayRequest3), 记下未完成订单, 用服务器给的 token(xml)调起财付通,
 * 然后 onResult(transId, 失败码)。支付成功时失败码为空, 失败或取消时为财付通的状态码。
 */
public abstract class PayRequestTask implements ResponseListener {
	protected final PayActivity payActivity;
	protected final PayRequest3 request;

	public PayRequestTask(PayActivity payActivity, PayRequest3 request) {
		this.payActivity = payActivity;
		this.request = request;
	}

	public void start() {
		new PayRequestSender().send(payActivity, request, this);
	}

	@Override
	public final void onResponse(Object obj) {
		PayResponse resp = (PayResponse) obj;
		// An empty transId means ordering failed. Only a toast is shown and onResult is never
		// called, so subclasses get no callback in that case.
		if (TextUtils.isEmpty(resp.transId)) {
			Toast.makeText(payActivity.activity, "下单失败, 请稍后再试", Toast.LENGTH_SHORT).show();
			return;
		}
		// 再次进入时按 payAccount 9 提示 error_order_tip_tenpay 并查询订单
		OrderManager manager = OrderManager.getInstance();
		manager.isCharge = false;
		manager.payAccount = 9;
		manager.payTransId = resp.transId;
		manager.amount = request.amount;
		AppConfig.getInstance().hasOrder = true;
		String status = TenpayStub.pay(payActivity.activity, resp.xml);
		Logger.log("PayRequestTask", "onResponse()", "tenpay status: " + status);
		if (!"0".equals(status)) {
			// 重试时沿用这笔订单
			PayState.payKey = resp.transId;
			Toast.makeText(payActivity.activity, TenpayStub.CANCELLED.equals(status) ? "取消支付" : "支付失败",
					Toast.LENGTH_SHORT).show();
		}
		// A status of "0" becomes an empty failCode. Any other status is passed through unchanged;
		// for example, a cancel passes the stub's CANCELLED value as the failCode.
		onResult(resp.transId, "0".equals(status) ? "" : status);
	}

	public abstract void onResult(String transId, String failCode);
}
