/*
 * Action holding a PayTask and its PayActivity; triggering it calls the task's execute again, so
 * the task decides what happens.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.mobile.iapppaysecservice.ui.BaseAction;

final class ConfirmPayAction extends BaseAction {
    final PayActivity owner;
    final PayTask callback;

    ConfirmPayAction(PayActivity payActivity, PayTask action) {
        this.owner = payActivity;
        this.callback = action;
    }

    /**
     * Runs the PayTask given at construction again, with the same body as ProceedAction.
     */
    @Override
    public final void onAction() {
        this.callback.execute();
    }
}
