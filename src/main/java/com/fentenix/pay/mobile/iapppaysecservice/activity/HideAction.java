package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.mobile.iapppaysecservice.ui.BaseAction;

final class HideAction extends BaseAction {
    final PayActivity host;

    HideAction(PayActivity activity) {
        super();
        this.host = activity;
    }

    @Override
    public void onAction() {
        // Passes false to onRegisterFailed, so the payment finishes without registering.
        this.host.onRegisterFailed(false);
    }
}
