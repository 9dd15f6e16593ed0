/*
 * Reports the outcome of a carrier SMS payment to the server. submit builds an OrderReport from
 * the given channel and amount, the PayActivity order data, and the static retry flag and order
 * sign, then posts it while a progress indicator is shown. onResponse closes the indicator and
 * resets the retry state. When both the result code and the status are 0 it goes on to
 * showLeadRegDialog; otherwise it goes to showPayFailed.
 */
package com.fentenix.pay.mobile.iapppaysecservice.order;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.net.ResponseListener;
import com.fentenix.pay.mobile.iapppaysecservice.service.ServiceClient;
import com.fentenix.pay.mobile.iapppaysecservice.task.ProgressCallback;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PayChannel;
import com.fentenix.pay.mobile.protocol.response.ServerResponse;

/**
 * 上报运营商短信支付的结果(payResult "0" 为计费成功), 服务器确认后结束支付。
 */
public final class OrderSubmitter implements ResponseListener {
	// 重试提交同一订单
	public static boolean isRetry;
	// 待支付金额(分)
	public static int pendingAmount;
	// 待提交订单的签名, 重试时随请求发送
	public static String pendingOrderSign = "";
	final PayActivity payActivity;
	private ProgressCallback progress;

	public OrderSubmitter(PayActivity payActivity) {
		this.payActivity = payActivity;
	}

	public void submit(int payType, String payResult, PayChannel channel, int amount) {
		OrderReport report = new OrderReport();
		report.payType = payType;
		report.payResult = payResult;
		report.channelName = channel.name;
		report.channelCode = channel.code;
		report.amount = amount;
		report.exOrderNo = payActivity.payInfo.getExOrderNo();
		report.feeId = payActivity.feeStrategy.getFeeId();
		report.userId = payActivity.payInfo.getUserId();
		// The retry flag and the sign are read from the static fields at the moment of submission.
		report.retry = isRetry;
		report.orderSign = pendingOrderSign;
		progress = new ProgressCallback(payActivity.activity, "正在提交支付结果, 请稍候...");
		ServiceClient.getInstance().post(payActivity.activity, report, new ServerResponse(), this);
	}

	@Override
	public void onResponse(Object obj) {
		ServerResponse resp = (ServerResponse) obj;
		progress.onResponse(resp);
		// The retry state is reset after every reply, success or failure, so the next submit is a
		// normal one unless these fields are set again.
		isRetry = false;
		pendingOrderSign = "";
		// Both codes must be 0 for success, and any other combination is treated as a failure.
		if (resp.getResultCode() == 0 && resp.status == 0) {
			payActivity.showLeadRegDialog();
		} else {
			payActivity.showPayFailed();
		}
	}

	// 短信支付结果
	static final class OrderReport {
		int payType;
		String payResult;
		String channelName;
		String channelCode;
		int amount;
		String exOrderNo;
		String feeId;
		String userId;
		boolean retry;
		String orderSign;
	}
}
