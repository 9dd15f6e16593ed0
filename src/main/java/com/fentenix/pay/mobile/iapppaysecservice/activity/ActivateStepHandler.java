/*
 * Progress callback for the account activation request that RegisterCallback sends. After the base
 * response handling, it opens the mobile-binding UI on the host activity, and
 * BindMobileResultCallback then reports pay success.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.app.Activity;

import com.fentenix.openid.IpayAccountApi;
import com.fentenix.pay.mobile.iapppaysecservice.task.ProgressCallback;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;

final class ActivateStepHandler extends ProgressCallback {
    final RegisterCallback callback;

    ActivateStepHandler(RegisterCallback callback, Activity activity,
                        String message) {
        super(activity, message);
        this.callback = callback;
    }

    @Override
    public void onResponse(BaseResponse response) {
        // The response code is not checked, so binding starts after any response.
        super.onResponse(response);
        IpayAccountApi.getInstance().bindMobileUI(
                this.callback.action.activity.activity,
                new BindMobileResultCallback(this));
    }
}
