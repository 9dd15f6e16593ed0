/*
 * Handles the charge-list query response. On result code 0 it stores the ChargeList on owner and
 * then runs the optional follow-up PayTask.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.app.Activity;

import com.fentenix.pay.mobile.iapppaysecservice.task.ProgressCallback;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.model.response.ChargeList;

final class QueryTask extends ProgressCallback
{
    final PayActivity owner;
    final PayTask callback;

    QueryTask(PayActivity payactivity, Activity activity, String message, PayTask paytask)
    {
        super(activity, message);
        owner = payactivity;
        callback = paytask;
    }

    @Override
    public final void onResponse(BaseResponse response)
    {
        super.onResponse(response);
        // The response must not be null. A non-zero code stores nothing, runs no callback and
        // shows no message.
        if (response.getResultCode() == 0)
        {
            // A successful response must be a ChargeList, otherwise the cast throws.
            owner.chargeList = (ChargeList)response;
            // The callback runs only after chargeList is set, so it can read the new list.
            if (callback != null)
                callback.execute();
        }
    }
}
