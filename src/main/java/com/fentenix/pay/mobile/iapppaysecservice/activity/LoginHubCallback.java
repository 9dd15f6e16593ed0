package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.util.Log;

import com.fentenix.openid.IAccountCallback;
import com.fentenix.openid.IpayAccountApi;

final class LoginHubCallback implements IAccountCallback
{
    final AutoLoginCallback parent;

    LoginHubCallback(AutoLoginCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onCallBack(int retCode, String accountName, int accountId)
    {
        // Success is handled as in AutoLoginCallback. RetCode 2184 shows the pay failure, and any
        // other code leaves the listener uncalled.
        if (retCode == IpayAccountApi.SUCCESS)
        {
            this.parent.owner.statusText = "";
            Log.e("---", "登录成功：" + accountName + "#" + accountId);
            this.parent.listener.onText(accountName + "#" + accountId);
        }
        else if (retCode == IpayAccountApi.CANCEL)
        {
            this.parent.owner.showPayFailed();
        }
    }
}
