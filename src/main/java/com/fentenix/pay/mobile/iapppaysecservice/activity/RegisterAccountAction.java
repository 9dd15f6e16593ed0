/*
 * UI action that opens the account registration UI for the activity's appId, passing false as the
 * last argument; RegisterCallback then handles the result and the activation.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.openid.IpayAccountApi;
import com.fentenix.pay.mobile.iapppaysecservice.ui.BaseAction;

final class RegisterAccountAction extends BaseAction {
    final PayActivity activity;

    RegisterAccountAction(PayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAction() {
        IpayAccountApi.getInstance().RegisterUI4PayHub(
                this.activity.activity, this.activity.appId,
                new RegisterCallback(this), false);
    }
}
