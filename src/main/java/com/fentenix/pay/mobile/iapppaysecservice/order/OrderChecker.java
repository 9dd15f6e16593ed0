/*
 * Queries the server about the last unfinished order when the user returns to the payment window.
 * check posts the pay account and transaction id while a progress indicator is shown, and
 * onResponse closes that indicator. A result code of -1 is treated as a network failure, and the
 * saved order is kept. Any other answer clears the order from AppConfig and OrderManager. A paid
 * order then sets paySuccess and ends through showPayFailed. An unpaid order shows a prompt to pay
 * again.
 */
package com.fentenix.pay.mobile.iapppaysecservice.order;

import android.widget.Toast;

import com.fentenix.pay.mobile.iapppaysecservice.AppConfig;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.net.ResponseListener;
import com.fentenix.pay.mobile.iapppaysecservice.service.ServiceClient;
import com.fentenix.pay.mobile.iapppaysecservice.task.ProgressCallback;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.protocol.response.ServerResponse;

/**
 * 再次进入支付时查询上次未完成的订单: 已支付则以成功(1001)结束, 未支付则留在支付窗口重新支付。
 * 查询失败时订单保持未完成。
 */
public final class OrderChecker implements ResponseListener {
	final PayActivity payActivity;
	private ProgressCallback progress;

	public OrderChecker(PayActivity payActivity) {
		this.payActivity = payActivity;
	}

	public void check(int payAccount, String payTransId) {
		OrderQuery query = new OrderQuery();
		query.payAccount = payAccount;
		query.transId = payTransId;
		// The progress object must exist before the reply arrives, because onResponse closes it.
		progress = new ProgressCallback(payActivity.activity, "正在查询订单, 请稍候...");
		ServiceClient.getInstance().post(payActivity.activity, query, new ServerResponse(), this);
	}

	@Override
	public void onResponse(Object obj) {
		ServerResponse resp = (ServerResponse) obj;
		progress.onResponse(resp);
		Logger.log("OrderChecker", "onResponse()", "code " + resp.getResultCode() + " status " + resp.status);
		// A network failure leaves hasOrder and payTransId as they were, so the same order can be
		// checked again on the next entry.
		if (resp.getResultCode() == -1) {
			Toast.makeText(payActivity.activity, "查询订单失败, 请检查网络", Toast.LENGTH_SHORT).show();
			return;
		}
		// Any server answer, paid or not, clears the saved order so that the user is not asked
		// about it again.
		AppConfig.getInstance().hasOrder = false;
		OrderManager.getInstance().payTransId = "";
		// The order counts as paid only when both the result code and the status are 0.
		if (resp.getResultCode() == 0 && resp.status == 0) {
			AppConfig.getInstance().paySuccess = true;
			// 再次进入时 showPayFailed 见 paySuccess 即以 1001 结束
			payActivity.showPayFailed();
		} else {
			Toast.makeText(payActivity.activity, "订单未支付成功, 请重新支付", Toast.LENGTH_SHORT).show();
		}
	}

	// 查询订单状态
	static final class OrderQuery {
		int payAccount;
		String transId;
	}
}
