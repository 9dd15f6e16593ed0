/*
 * Confirm action of the pricing error dialog. It logs the failure and shows the pay failure only
 * when its task was created with showRetry set.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.mobile.iapppaysecservice.ui.BaseAction;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

final class PricingFailAction extends BaseAction
{
    final PricingTask task;

    PricingFailAction(PricingTask pricingtask)
    {
        super();
        task = pricingtask;
    }

    @Override
    public final void onAction()
    {
        // When showRetry is false, pressing confirm does nothing more.
        if (task.showRetry)
        {
            Logger.log("PayActivity", "remotePricing()", "pricing fail");
            task.owner.showPayFailed();
        }
    }
}
