/*
 * Handles the user-auth response. On failure it reports event 1103 and shows an error dialog whose
 * confirm runs AuthErrorAction with the same response. On success it saves the activity, user id,
 * balance and user key in SessionManager, commits the session, and starts pricing with
 * remotePricing(false). The cleaned user key is also kept on owner as userKey and pendingPayKey,
 * and PricingTask uses it in its fee key.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLookup;
import com.fentenix.pay.mobile.iapppaysecservice.task.ProgressCallback;
import com.fentenix.pay.mobile.iapppaysecservice.ui.AlertDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.SessionManager;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.UserAuthResponse;
import com.fentenix.pay.stats.StatsManager;

final class UserAuthTask extends ProgressCallback
{
    final PayActivity owner;

    UserAuthTask(PayActivity payactivity, Activity activity, String message)
    {
        super(activity, message);
        owner = payactivity;
    }

    // Handles the user auth response: on success stores the session and continues with #remotePricing,
    // otherwise reports the failure and shows an error dialog
    @Override
    public final void onResponse(BaseResponse response)
    {
        super.onResponse(response);

        if (response == null || response.getResultCode() != 0)
        {
            String codeText;
            if (response != null)
                codeText = "" + response.getResultCode();
            else
                codeText = "error";
            // The report text is "userauth#" plus the code, for example "userauth#15", or
            // "userauth#error" when the response is null.
            StatsManager.getInstance(owner.activity).report(1103, "userauth#" + codeText);
            // No response at all reads as an empty one, so the network message shows.
            if (response == null)
                response = new BaseResponse();
            // The built-in network message is used only when the server sent no error text.
            if (TextUtils.isEmpty(response.errorMessage))
            {
                ResourceLookup.init(owner.activity);
                response.errorMessage = ResourceLookup.getString("pay_network_unconnent", new Object[0]);
            }
            (new AlertDialogBuilder(owner.activity)).setMessage(response.errorMessage).setCancelable().setOnConfirm(new AuthErrorAction(this, response)).show();
            return;
        }

        Logger.log("StartTask", "userAuth()", "userAuth SUCCESS");
        // A successful response must be a UserAuthResponse, otherwise the cast throws.
        UserAuthResponse userAuthResponse = (UserAuthResponse)response;
        // A negative balance leaves the owner's balance unchanged and saves 0 in the session. For
        // example, -1 saves 0, and 250 is set on owner and saved as 250.
        int balance = 0;
        if (userAuthResponse.balance >= 0)
        {
            owner.setBalance(userAuthResponse.balance);
            balance = userAuthResponse.balance;
        }
        SessionManager.getInstance().saveActivity(owner.activity);
        SessionManager.getInstance().saveUserId(userAuthResponse.userId);
        SessionManager.getInstance().saveBalance(balance);
        // The raw key is stored first and cleaned below. An empty key marks the user as not
        // registered.
        owner.userKey = userAuthResponse.userKey;

        if (!TextUtils.isEmpty(owner.userKey))
        { // store the user key if present
            // strip the 10_ prefix
            if (owner.userKey.startsWith("10_"))
                owner.userKey = owner.userKey.substring(3, owner.userKey.length());

            // pendingPayKey and the saved key get the cleaned value, so "10_abc" becomes "abc" in
            // both.
            owner.pendingPayKey = owner.userKey;
            SessionManager.getInstance().saveUserKey(owner.userKey);
            owner.hasRegistered = true;
        } else
        {
            owner.pendingPayKey = "";
            SessionManager.getInstance().saveUserKey("");
            owner.hasRegistered = false;
        }
        // The session is committed once, after all the saves above and before pricing starts.
        SessionManager.getInstance().commitSession(owner.activity);
        owner.remotePricing(false);
    }
}
