/*
 * UI action that only reports statistics event 1403 for the host activity and changes no payment
 * state.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.stats.StatsManager;
import com.fentenix.pay.mobile.iapppaysecservice.ui.BaseAction;

final class FailureAction extends BaseAction {
    final PayActivity host;

    FailureAction(PayActivity activity) {
        super();
        this.host = activity;
    }

    @Override
    public void onAction() {
        StatsManager.getInstance(host.activity).report(
                1403);
    }
}
