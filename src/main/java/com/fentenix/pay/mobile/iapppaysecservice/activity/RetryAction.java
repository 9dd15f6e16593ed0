/*
 * UI action that reports statistics event 1402 and then resubmits the pay order through the host's
 * submitPayOrder.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.stats.StatsManager;
import com.fentenix.pay.mobile.iapppaysecservice.ui.BaseAction;

final class RetryAction extends BaseAction {
    final PayActivity host;

    RetryAction(PayActivity activity) {
        super();
        this.host = activity;
    }

    @Override
    public void onAction() {
        StatsManager.getInstance(host.activity).report(
                1402);
        this.host.submitPayOrder();
    }
}
