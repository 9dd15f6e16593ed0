package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.app.Activity;

import com.fentenix.pay.mobile.iapppaysecservice.task.ProgressCallback;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;

final class LoginTask extends ProgressCallback
{
    final PayActivity owner;

    LoginTask(PayActivity payactivity, Activity activity, String message)
    {
        super(activity, message);
        owner = payactivity;
    }

    // continues with pricing on success, otherwise shows the failure
    @Override
    public final void onResponse(BaseResponse response)
    {
        super.onResponse(response);
        // Result code 0 counts as success, and remotePricing gets true here while UserAuthTask
        // passes false. The response must not be null.
        if (response.getResultCode() == 0)
            owner.remotePricing(true);
        else
            owner.showPayFailed();
    }
}
