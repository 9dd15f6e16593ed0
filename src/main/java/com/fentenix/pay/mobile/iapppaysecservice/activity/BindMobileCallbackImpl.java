package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.openid.BindMobileCallback;

final class BindMobileCallbackImpl implements BindMobileCallback {
    final BindMobileTask owner;

    BindMobileCallbackImpl(BindMobileTask bindMobileTask) {
        this.owner = bindMobileTask;
    }

    /**
     * Runs isUserCacheValid and notifyPaySuccess whatever the bind result is.
     */
    @Override
    public final void onCallBack(int retCode, String message) {
        // Keeps this order: isUserCacheValid runs before notifyPaySuccess, and retCode and message
        // are ignored.
        this.owner.owner.activity.isUserCacheValid();
        this.owner.owner.activity.notifyPaySuccess();
    }
}
