package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.mobile.iapppaysecservice.ui.BaseAction;

final class ProceedAction extends BaseAction {
    final PayActivity owner;
    final PayTask callback;

    ProceedAction(PayActivity payActivity, PayTask action) {
        this.owner = payActivity;
        this.callback = action;
    }

    /**
     * Only delegates to the PayTask given at construction, with the same body as ConfirmPayAction.
     */
    @Override
    public final void onAction() {
        this.callback.execute();
    }
}
