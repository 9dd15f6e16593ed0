/*
 * Registration-result callback. On success it sends an AccountRequest with the new user id through
 * ServiceClient, using ActivateStepHandler for progress and then mobile binding. Any other code
 * goes straight to notifyPaySuccess.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.openid.IAccountCallback;
import com.fentenix.openid.IpayAccountApi;
import com.fentenix.pay.mobile.iapppaysecservice.service.ServiceClient;
import com.fentenix.pay.mobile.protocol.bean.AccountInfo;
import com.fentenix.pay.mobile.protocol.request.AccountRequest;

final class RegisterCallback implements IAccountCallback {
    /**
     * Read by ActivateStepHandler and BindMobileResultCallback to get back to the PayActivity.
     */
    final RegisterAccountAction action;

    RegisterCallback(RegisterAccountAction action) {
        this.action = action;
    }

    @Override
    public void onCallBack(int resultCode, String userId, int userType) {
        if (resultCode == IpayAccountApi.SUCCESS) {
            AccountRequest request = new AccountRequest();
            request.init();
            AccountInfo info = new AccountInfo();
            info.setUserId(userId);
            request.setAccountInfo(info);

            ServiceClient.getInstance().send(this.action.activity, request,
                    new ActivateStepHandler(this, this.action.activity.activity,
                            "正在激活账户,请稍侯..."));
        } else {
            // A non-success code ends the same way as a finished bind: notifyPaySuccess.
            this.action.activity.notifyPaySuccess();
        }
    }
}
