/*
 * UI action whose only effect is asking the host PayActivity to fetch the fee again.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.mobile.iapppaysecservice.ui.BaseAction;

final class RefreshAction extends BaseAction {
    final PayActivity host;

    RefreshAction(PayActivity activity) {
        super();
        this.host = activity;
    }

    @Override
    public void onAction() {
        this.host.onFetchFee();
    }
}
