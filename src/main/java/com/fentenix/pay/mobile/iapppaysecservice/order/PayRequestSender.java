/*
 * Posts a payment request through ServiceClient. The type of the request determines the response
 * object that ServiceClient fills and passes to the listener.
 */
package com.fentenix.pay.mobile.iapppaysecservice.order;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.net.ResponseListener;
import com.fentenix.pay.mobile.iapppaysecservice.service.ServiceClient;
import com.fentenix.pay.mobile.model.request.BalancePayRequest;
import com.fentenix.pay.mobile.protocol.request.PayRequest2;
import com.fentenix.pay.mobile.protocol.request.PayRequest3;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.PayResponse;
import com.fentenix.pay.mobile.protocol.response.ServerResponse;

/**
 * 发送支付请求(经 ServiceClient): 下单 PayRequest3 回 PayResponse, 余额支付和充值卡支付回 ServerResponse。
 */
public final class PayRequestSender {
	public void send(PayActivity payActivity, Object request, ResponseListener listener) {
		BaseResponse response;
		// Listeners cast the response back to its type. BankCardPayTask expects a PayResponse for
		// its PayRequest3, and CardPaymentPlugin expects a ServerResponse for its PayRequest2. Any
		// other request type gets a plain BaseResponse.
		if (request instanceof PayRequest3)
			response = new PayResponse();
		else if (request instanceof BalancePayRequest || request instanceof PayRequest2)
			response = new ServerResponse();
		else
			response = new BaseResponse();
		ServiceClient.getInstance().post(payActivity.activity, request, response, listener);
	}
}
