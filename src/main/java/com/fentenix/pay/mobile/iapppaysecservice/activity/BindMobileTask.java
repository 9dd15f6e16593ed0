package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.app.Activity;

import com.fentenix.openid.IpayAccountApi;
import com.fentenix.pay.mobile.iapppaysecservice.task.ProgressCallback;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;

/**
 * Opens the bind-mobile UI once the request has finished;<br>
 * its callback then runs isUserCacheValid and notifyPaySuccess.
 */
final class BindMobileTask extends ProgressCallback {
    final LoginCallback owner;

    BindMobileTask(LoginCallback loginCallback, Activity activity, String message) {
        super(activity, message);
        this.owner = loginCallback;
    }

    /**
     * The base handling runs first; the bind-mobile UI then opens whatever the result code is, and
     * its callback reaches the pay activity through owner.
     */
    @Override
    public final void onResponse(BaseResponse response) {
        super.onResponse(response);
        IpayAccountApi.getInstance().bindMobileUI(this.owner.activity.activity, new BindMobileCallbackImpl(this));
    }
}
