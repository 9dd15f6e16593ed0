/*
 * Stores the whole text result on the activity as cacheKey, updates userKey from it when it holds
 * a '#', then starts the pay flow.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.text.TextUtils;

final class AccountNameCallback implements TextCallback {

    final PayActivity activity;
    final String deviceTag;

    AccountNameCallback(PayActivity activity, String deviceTag) {
        this.activity = activity;
        this.deviceTag = deviceTag;
    }

    @Override
    public void onText(String result) {
        this.activity.cacheKey = result;

        // Splits only when a '#' is present, e.g. "ab#cd" gives userKey "ab"; otherwise userKey
        // keeps its earlier value.
        if (!TextUtils.isEmpty(result) && result.contains("#")) {
            String[] parts = result.split("#");
            this.activity.userKey = parts[0];
        }
        String tips = "回调账户的账号名:  " + this.activity.userKey;

        PayActivity.startPayFlow(this.activity);

    }
}
