/*
 * Handles the result of an automatic account login for PayActivity. On success it clears the
 * activity's status text and passes the account on to the TextCallback. On failure it loads the
 * saved account list; if there is at least one account it opens the pay-hub login with a
 * LoginHubCallback that wraps this object, otherwise it reports an empty string. Every path ends
 * in a listener call except the hub branch, which leaves that call to LoginHubCallback.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.app.Activity;
import android.util.Log;

import com.fentenix.openid.IAccountCallback;
import com.fentenix.openid.IpayAccountApi;

import java.util.ArrayList;

final class AutoLoginCallback implements IAccountCallback
{
    final PayActivity owner;
    final TextCallback listener;
    final Activity activity;
    final String appId;

    /**
     * Keeps the listener, activity and app id so that LoginHubCallback can reuse them for the
     * second login attempt.
     */
    AutoLoginCallback(PayActivity payActivity, TextCallback textCallback, Activity activity, String appId)
    {
        this.owner = payActivity;
        this.listener = textCallback;
        this.activity = activity;
        this.appId = appId;
    }

    // on login success passes "name#id" on, otherwise offers the pay hub login when history accounts exist
    @Override
    public final void onCallBack(int retCode, String accountName, int accountId)
    {
        String logText = "openId retCode " + retCode + " userName " + accountName;
        // Only retCode 34950 counts as success; the status text is cleared and the listener gets
        // accountName#accountId, e.g. "user#42".
        if (retCode == IpayAccountApi.SUCCESS)
        {
            this.owner.statusText = "";
            Log.e("---", "登录成功：" + accountName + "#" + accountId);
            this.listener.onText(accountName + "#" + accountId);
        }
        else
        {
            // A null list and an empty list are treated alike: both lead to the empty-string
            // result below.
            ArrayList historyAccounts = PayActivity.getAccountList(this.owner, this.activity);
            String historyText;
            if (historyAccounts == null)
                historyText = "历史账户列表 为空:" + historyAccounts;
            else
                historyText = "历史账户列表 数量:" + historyAccounts.size();
            // With no history accounts the listener gets an empty string; otherwise the hub login
            // answers through LoginHubCallback.
            if ((historyAccounts != null) && (!historyAccounts.isEmpty()))
            {
                IpayAccountApi.getInstance().loginUI4PayHub(this.activity, this.appId, new LoginHubCallback(this), false);
            }
            else
            {
                // An empty string is the result the listener receives when no account is
                // available.
                this.listener.onText("");
            }
        }
    }
}
