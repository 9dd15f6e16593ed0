package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.app.Activity;

import com.fentenix.pay.mobile.iapppaysecservice.task.ProgressCallback;
import com.fentenix.pay.mobile.protocol.response.BaseResponse2;

final class LoginTask extends ProgressCallback
{
    final PayActivity owner;

    LoginTask(PayActivity payactivity, Activity activity, String s)
    {
        super(activity, s);
        owner = payactivity;
    }

    // continues with pricing on success, otherwise shows the failure
    @Override
    public final void onResponse(BaseResponse2 response)
    {
        super.onResponse(response);
        // Result code 0 counts as success, and remotePricing2 gets true here while UserAuthTask
        // passes false. The response must not be null.
        if (response.getResultCode() == 0)
            owner.remotePricing2(true);
        else
            owner.showPayFailed();
    }
}
