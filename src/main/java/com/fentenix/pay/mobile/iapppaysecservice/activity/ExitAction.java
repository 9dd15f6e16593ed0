package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.mobile.iapppaysecservice.ui.BaseAction;

final class ExitAction extends BaseAction {
    final PayActivity host;

    ExitAction(PayActivity host) {
        super();
        this.host = host;
    }

    @Override
    public void onAction() {
        // Exits through showMainDialog, the same path as a failed authorization.
        this.host.showMainDialog();
    }
}
