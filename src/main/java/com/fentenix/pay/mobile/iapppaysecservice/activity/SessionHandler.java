package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.text.TextUtils;

import com.fentenix.pay.mobile.iapppaysecservice.net.SessionHolder;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.channel9.PayRequestTask;
import com.fentenix.pay.mobile.protocol.request.PayRequest3;

final class SessionHandler extends PayRequestTask {
    final PayInfoTask parent;

    SessionHandler(PayInfoTask parent, PayActivity activity,
                   PayRequest3 request3) {
        super(activity, request3);
        this.parent = parent;
    }

    @Override
    public void onResult(String arg1, String arg2) {
        // Both values must be non-empty. Then only arg1 is kept as the session id; otherwise the
        // lead-registration dialog is shown.
        if (!TextUtils.isEmpty(arg1) && !TextUtils.isEmpty(arg2)) {
            SessionHolder.sessionId = arg1;
        } else {
            this.parent.activity.showPayTip2();
        }
    }

}
