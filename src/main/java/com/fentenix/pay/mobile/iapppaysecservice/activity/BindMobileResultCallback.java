package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.openid.BindMobileCallback;

/**
 * Ignores the code and result and always calls notifyPaySuccess, reached through
 * ActivateStepHandler, RegisterCallback and RegisterAccountAction back to the PayActivity.
 */
final class BindMobileResultCallback implements BindMobileCallback {
    final ActivateStepHandler parent;

    BindMobileResultCallback(ActivateStepHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onCallBack(int code, String result) {
        this.parent.callback.action.activity.notifyPaySuccess();
    }

}
