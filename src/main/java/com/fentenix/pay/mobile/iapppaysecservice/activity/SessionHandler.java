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
    public void onResult(String transId, String failCode) {
        // Both values must be non-empty. Then only transId is kept as the session id; otherwise the
        // lead-registration dialog is shown.
        if (!TextUtils.isEmpty(transId) && !TextUtils.isEmpty(failCode)) {
            SessionHolder.sessionId = transId;
        } else {
            this.parent.activity.showLeadRegDialog();
        }
    }

}
