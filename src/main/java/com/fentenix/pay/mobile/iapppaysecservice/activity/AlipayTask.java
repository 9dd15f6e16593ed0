/*
 * Ties an Alipay payment run to the AlipayPayAction that built its order; the base task gets the
 * activity, the order, the amount, the order number and the fee tag.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay.AlipayOrder;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay.AlipayPaymentTask;

final class AlipayTask extends AlipayPaymentTask
{
    final AlipayPayAction owner;

    AlipayTask(AlipayPayAction alipaypayaction, PayActivity payactivity, AlipayOrder alipayorder, int amount, String payKey, String feeTag)
    {
        // The boolean given to the base task is always false here.
        super(payactivity, alipayorder, false, amount, payKey, feeTag);
        owner = alipaypayaction;
    }
}
