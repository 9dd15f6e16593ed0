/*
 * UI action whose only effect is telling the host PayActivity to report pay success.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.mobile.iapppaysecservice.ui.BaseAction;

final class ContinueAction extends BaseAction {
    final PayActivity host;

    ContinueAction(PayActivity activity) {
        super();
        this.host = activity;
    }

    @Override
    public void onAction() {
        this.host.notifyPaySuccess();
    }
}
