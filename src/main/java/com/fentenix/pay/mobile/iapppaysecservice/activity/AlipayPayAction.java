/*
 * Builds an Alipay order from the stored pricing result and hands it to AlipayTask, which runs the
 * payment. Merchant id, product name, order number and fee tag are read from owner, while the
 * amount is read from context.payActivity. Before the task starts, the static fields of
 * OrderSubmitter are reset for the new attempt.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.mobile.iapppaysecservice.activity.flow.PaymentContext;
import com.fentenix.pay.mobile.iapppaysecservice.order.OrderSubmitter;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay.AlipayOrder;

final class AlipayPayAction implements PayTask
{
    final PayActivity owner;
    final PaymentContext context;

    AlipayPayAction(PayActivity payactivity, PaymentContext paymentcontext)
    {
        super();
        owner = payactivity;
        context = paymentcontext;
    }

    // builds the Alipay order from the pricing result and starts the payment
    @Override
    public final void execute()
    {
        AlipayOrder order = new AlipayOrder();
        order.subject = owner.payInfo.getMerchantId();
        order.body = owner.payInfo.getProductName();
        // The amount is stored in cents and divided by 100 to give two decimals, so 1234 becomes
        // "12.34".
        order.totalFee = String.format("%2.2f", (double) context.payActivity.totalAmount / 100D);
        // The order number and the fee tag are joined with no separator, so "A1" and "T" give
        // "A1T".
        order.extra = owner.payInfo.getExOrderNo() + owner.feeStrategy.getFeeTag();
        String extText = "ext " + order.extra;
        // The static submitter state is set before the task runs, which clears the retry flag and
        // records the amount of this attempt.
        OrderSubmitter.isRetry = false;
        OrderSubmitter.pendingAmount = context.payActivity.totalAmount;
        (new AlipayTask(this, owner, order, context.payActivity.totalAmount, owner.payInfo.getExOrderNo(), owner.feeStrategy.getFeeTag())).execute();
    }
}
