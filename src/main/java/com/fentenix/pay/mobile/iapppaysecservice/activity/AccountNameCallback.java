package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.text.TextUtils;

final class AccountNameCallback implements TextCallback {

    final PayActivity activity;
    final String accountId;

    AccountNameCallback(PayActivity activity, String accountId) {
        this.activity = activity;
        this.accountId = accountId;
    }

    @Override
    public void onText(String result) {
        // The raw result is cached even when empty. userKey changes only if the result contains
        // "#", taking the text before it: "abc#123" gives "abc".
        this.activity.cacheKey = result;

        if (!TextUtils.isEmpty(result) && result.contains("#")) {
            String[] array = result.split("#");
            this.activity.userKey = array[0];
        }
        String tips = "回调账户的账号名:  " + this.activity.userKey;

        PayActivity.startPayFlow(this.activity);

    }
}
