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
        // Without a pricingView, only the 1401 report happens. PaymentRouter.dispatch is what sets
        // pricingView.
        if (this.host.pricingView != null) {
            this.host.pricingView.payActivity.runTask(new PayFinishTask(this));
        }
    }
}
