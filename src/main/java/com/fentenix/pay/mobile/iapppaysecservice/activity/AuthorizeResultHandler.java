/*
 * Progress callback for an authorization response. After the base handling, code 0 sends the
 * pay-success notice to the PayActivity, and any other result returns to its main dialog.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.app.Activity;

import com.fentenix.pay.mobile.iapppaysecservice.task.ProgressCallback;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;

final class AuthorizeResultHandler extends ProgressCallback {
    final PayActivity activity;

    /**
     * host is the Activity that the progress UI belongs to; activity is the PayActivity that is
     * told the outcome.
     */
    AuthorizeResultHandler(PayActivity activity, Activity host, String msg) {
        super(host, msg);
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse res) {
        super.onResponse(res);
        // super.onResponse runs first. A null response counts as failure, and only code 0 reports
        // success.
        if (res != null && res.getCode() == 0) {
            this.activity.notifyPaySuccess();
        } else {
            this.activity.showMainDialog();
        }

    }
}
