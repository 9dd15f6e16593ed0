package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.util.Log;

import com.fentenix.openid.IAccountCallback;

final class LoginHubCallback implements IAccountCallback
{
    final LoginCallback2 parent;

    LoginHubCallback(LoginCallback2 loginCallback2)
    {
        this.parent = loginCallback2;
    }

    @Override
    public final void onCallBack(int retCode, String accountName, int accountId)
    {
        // Success is handled as in LoginCallback2. RetCode 2184 shows the pay failure, and any
        // other code leaves the listener uncalled.
        if (retCode == 34950)
        {
            this.parent.owner.statusText = "";
            Log.e("---", "登录成功：" + accountName + "#" + accountId);
            this.parent.listener.onText(accountName + "#" + accountId);
        }
        else if (retCode == 2184)
        {
            this.parent.owner.showPayFailed();
        }
    }
}
