/*
 * Account-login callback. On success it builds an AccountRequest holding the returned user id and
 * sends it through ServiceClient, with a BindMobileTask as progress handler. On any other result
 * code it shows a localized message and reports the registration failure to the PayActivity.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.widget.Toast;

import com.fentenix.openid.IAccountCallback;
import com.fentenix.openid.IpayAccountApi;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLookup;
import com.fentenix.pay.mobile.iapppaysecservice.service.ServiceClient;
import com.fentenix.pay.mobile.protocol.bean.AccountInfo;
import com.fentenix.pay.mobile.protocol.request.AccountRequest;

final class LoginCallback implements IAccountCallback {
    final PayActivity activity;
    /**
     * Passed unchanged to onRegisterFailed when login does not succeed.
     */
    final Boolean showRetry;

    LoginCallback(PayActivity activity, Boolean showRetry) {
        this.activity = activity;
        this.showRetry = showRetry;
    }

    @Override
    public void onCallBack(int resultCode, String userId, int userType) {
        if (resultCode == IpayAccountApi.SUCCESS) {
            AccountRequest request = new AccountRequest();
            // The request is initialised before the account info is attached, the same order
            // RegisterCallback uses.
            request.init();
            AccountInfo info = new AccountInfo();
            info.setUserId(userId);
            request.setAccountInfo(info);

            ServiceClient.getInstance().send(this.activity, request,
                    new BindMobileTask(this, this.activity.activity,
                            "正在激活账户,请稍侯..."));
        } else {
            // ResourceLookup is initialised with the activity before the string is looked up.
            ResourceLookup.init(this.activity.activity);
            String tips = ResourceLookup.getString("pay_account_ledreg_rereg", new Object[0]);

            Toast.makeText(this.activity.activity, tips, Toast.LENGTH_SHORT).show();

            this.activity.onRegisterFailed(this.showRetry);
        }
    }
}
