/*
 * UI action that reports event 1401. Once PaymentRouter.dispatch has set the host's
 * paymentContext, it also runs a PayFinishTask, which pushes the current step and starts an
 * authorize step.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.stats.StatsManager;
import com.fentenix.pay.mobile.iapppaysecservice.ui.BaseAction;

final class LaunchPayAction extends BaseAction {
    final PayActivity host;

    LaunchPayAction(PayActivity activity) {
        super();
        this.host = activity;
    }

    @Override
    public void onAction() {
        StatsManager.getInstance(host.activity).report(
                1401);
        // Without a paymentContext, only the 1401 report happens. PaymentRouter.dispatch is what sets
        // paymentContext.
        if (this.host.paymentContext != null) {
            this.host.paymentContext.payActivity.runTask(new PayFinishTask(this));
        }
    }
}
