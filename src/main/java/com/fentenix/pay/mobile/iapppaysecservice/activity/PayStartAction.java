/*
 * Handles leaving the pay screen. If a payment is in progress, it reports success. Otherwise it
 * reports event 1209 and finishes with a result code.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.mobile.iapppaysecservice.order.OrderSubmitter;
import com.fentenix.pay.mobile.iapppaysecservice.ui.BaseAction;
import com.fentenix.pay.stats.StatsManager;

final class PayStartAction extends BaseAction
{
    final PayActivity owner;

    PayStartAction(PayActivity activity)
    {
        super();
        owner = activity;
    }

    @Override
    public final void onAction()
    {
        if (owner.isPaying)
            owner.notifyPaySuccess();
        else
        {
            // The last result is sent as text, so a value of 5 is reported as "5".
            StatsManager.getInstance(owner.activity).report(1209, "" + owner.lastResult);
            // Only when firstEntry is false and a login was requested is the result 1001. Both
            // other cases finish with 1003.
            if (!owner.firstEntry)
            {
                if (owner.loginRequested)
                {
                    // The pending order sign and the login flag are reset, so the next entry does
                    // not take the login path again.
                    OrderSubmitter.pendingOrderSign = "";
                    owner.loginRequested = false;
                    owner.finishWithResult(1001);
                } else
                {
                    owner.finishWithResult(1003);
                }
            } else
            {
                owner.finishWithResult(1003);
                return;
            }
        }
    }
}
