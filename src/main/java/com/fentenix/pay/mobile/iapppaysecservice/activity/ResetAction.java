/*
 * UI action that asks the host to confirm the balance payment and then clears the inProgress flag
 * on the AppConfig singleton, which holds it for the whole process.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.mobile.iapppaysecservice.AppConfig;
import com.fentenix.pay.mobile.iapppaysecservice.ui.BaseAction;

final class ResetAction extends BaseAction {
    final PayActivity host;

    ResetAction(PayActivity activity) {
        super();
        this.host = activity;
    }

    @Override
    public void onAction() {
        this.host.confirmBalancePay();
        // inProgress is cleared only after confirmBalancePay has returned.
        AppConfig.getInstance().inProgress = false;
    }
}
