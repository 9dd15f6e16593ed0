/*
 * Gaoyang card payment. It adds nothing to CardPaymentPlugin and passes its title, order, request
 * and card page straight through.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.channel11;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.activity.flow.PaymentContext;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.CardPaymentPlugin;
import com.fentenix.pay.mobile.model.bean.PayOrder;
import com.fentenix.pay.mobile.protocol.request.PayRequest2;

/**
 * 高阳一卡通支付, 流程见 CardPaymentPlugin。
 */
public final class GaoyangCardPlugin extends CardPaymentPlugin {
	public GaoyangCardPlugin(PaymentContext paymentContext, String title, PayOrder payOrder, PayRequest2 request,
			View loader) {
		super(paymentContext, title, payOrder, request, loader);
	}
}
