package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.view.ViewGroup;

import com.fentenix.pay.mobile.iapppaysecservice.order.OrderSubmitter;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.PayPluginFactory;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.huajian.HuajianPaymentTask;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PayChannel;
import com.fentenix.pay.mobile.model.bean.PayOrder;

final class HuajianTask extends HuajianPaymentTask
{
    final int payType;
    final PayActivity owner;

    /**
     * payactivity goes to the base task, while the second PayActivity is kept as owner for
     * channel lookup and submission.
     */
    HuajianTask(PayActivity payactivity, ViewGroup viewgroup, PayOrder payorder, int amount, int basePayType, String feeId, int payType, PayActivity owner)
    {
        super(payactivity, viewgroup, payorder, amount, basePayType, feeId);
        this.payType = payType;
        this.owner = owner;
    }

    // pay type 4 uses the primary channel, every other type the fallback one
    @Override
    public final void onPayResult(String payResult, String payAmount)
    {
        PayChannel channel = payType == 4
                ? PayPluginFactory.getInstance(owner.activity).getPrimaryChannel(owner.activity)
                : PayPluginFactory.getInstance(owner.activity).getFallbackChannel(owner.activity);
        (new OrderSubmitter(owner)).submit(payType, payResult, channel, Integer.parseInt(payAmount));
    }
}
