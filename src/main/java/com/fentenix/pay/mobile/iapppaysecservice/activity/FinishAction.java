/*
 * Confirm action that shows the pay failure on its owner when pressed.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.mobile.iapppaysecservice.ui.BaseAction;

final class FinishAction extends BaseAction {

    final PayActivity owner;

    FinishAction(PayActivity payActivity) {
        this.owner = payActivity;
    }

    @Override
    public final void onAction() {
        this.owner.showPayFailed();
    }


}
