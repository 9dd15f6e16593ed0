package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.text.TextUtils;

import com.fentenix.openid.IAccountCallback;

/**
 * Clears the login flag and, when another account is returned,
 * drops the cached state and activates the fee for that account.
 */
final class AccountChangeCallback implements IAccountCallback {
    final PayActivity owner;

    AccountChangeCallback(PayActivity payActivity) {
        this.owner = payActivity;
    }

    @Override
    public final void onCallBack(int retCode, String userName, int accountId) {
        // The flag clears on every callback, even when the name is empty or equals userKey and
        // nothing else changes.
        this.owner.loginRequested = false;
        if (!TextUtils.isEmpty(userName) && !userName.equals(this.owner.userKey)) {
            this.owner.statusText = "";
            this.owner.isUserCacheValid();
            this.owner.chargeList = null;
            this.owner.activateFee(userName, accountId);
        }
    }
}
