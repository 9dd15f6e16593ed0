/*
 * Pays or tops up by bank card. handle stores rechargeAmount on PayActivity and sends a
 * PayRequest3 of type 15 with the session id. onResponse keeps the returned transId as
 * bindOrderKey and launches BankCardBindActivity with that order key and the amount. A positive
 * rechargeAmount uses request code 1002; otherwise the code is 1001. onComplete runs after the
 * launch, and the result arrives in PayActivity.onActivityResult.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.channel15;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.net.ResponseListener;
import com.fentenix.pay.mobile.iapppaysecservice.net.SessionHolder;
import com.fentenix.pay.mobile.iapppaysecservice.order.PayRequestSender;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.protocol.request.PayRequest3;
import com.fentenix.pay.mobile.protocol.response.PayResponse;

import stubs.BankCardBindActivity;

/**
 * 银行卡支付: 向支付服务器下单, 订单号记入 bindOrderKey(取消或失败时恢复为 PayState.payKey),
 * 再调起银行卡绑定页。请求码 1001 为绑卡支付; rechargeAmount 大于 0 时为 1002 绑卡充值。
 * 结果(0 成功, 99 取消)回到 PayActivity.onActivityResult。
 */
public abstract class BankCardPayTask implements ResponseListener {
	protected final PayActivity payActivity;
	final String accountId;
	final String userId;
	final String feeId;
	final int totalAmount;
	final int rechargeAmount;

	public BankCardPayTask(PayActivity payActivity, String accountId, String userId, String feeId, int totalAmount,
			int rechargeAmount) {
		this.payActivity = payActivity;
		this.accountId = accountId;
		this.userId = userId;
		this.feeId = feeId;
		this.totalAmount = totalAmount;
		this.rechargeAmount = rechargeAmount;
	}

	public final void handle() {
		Logger.log("BankCardPayTask", "handle()", "bank card pay " + totalAmount);
		// This is set before the request is sent, so PayActivity already knows the top-up amount
		// when the bind result comes back.
		payActivity.rechargeAmount = rechargeAmount;
		PayRequest3 request = new PayRequest3();
		request.payType = 15;
		request.amount = totalAmount;
		request.price = totalAmount;
		request.orderInfo = accountId;
		request.userInfo = accountId;
		request.userId = userId;
		request.feeId = feeId;
		// If no session id has been stored yet, this is null.
		request.sessionId = SessionHolder.sessionId;
		new PayRequestSender().send(payActivity, request, this);
	}

	@Override
	public final void onResponse(Object obj) {
		PayResponse resp = (PayResponse) obj;
		// Without a transaction id, the bind page is not opened and onComplete is not called.
		if (TextUtils.isEmpty(resp.transId)) {
			Toast.makeText(payActivity.activity, "下单失败, 请稍后再试", Toast.LENGTH_SHORT).show();
			return;
		}
		payActivity.bindOrderKey = resp.transId;
		Intent intent = new Intent(payActivity.activity, BankCardBindActivity.class);
		intent.putExtra("orderKey", resp.transId);
		// For example, rechargeAmount 500 sends amount 500 with code 1002, while rechargeAmount 0
		// sends totalAmount with code 1001.
		intent.putExtra("amount", rechargeAmount > 0 ? rechargeAmount : totalAmount);
		payActivity.activity.startActivityForResult(intent, rechargeAmount > 0 ? 1002 : 1001);
		onComplete();
	}

	public abstract void onComplete();
}
