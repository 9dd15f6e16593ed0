/*
 * Runs when the confirm button of the user-auth error dialog is pressed. It resets the local cache
 * and shows the failure only for the two listed result codes.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.mobile.iapppaysecservice.ui.BaseAction;
import com.fentenix.pay.mobile.iapppaysecservice.utils.LocalCache;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;

final class AuthErrorAction extends BaseAction
{
    final UserAuthTask task;
    final BaseResponse result;

    AuthErrorAction(UserAuthTask userauthtask, BaseResponse response)
    {
        super();
        task = userauthtask;
        result = response;
    }

    // for result codes 15 and 102 clears the local cache and shows the failure
    @Override
    public final void onAction()
    {
        // Any other result code leaves the cache untouched and does nothing further.
        if (15 == result.getResultCode() || 102 == result.getResultCode())
        {
            // The shared cache is cleared first, then the entries kept for this activity.
            LocalCache.getInstance().clear();
            LocalCache.getInstance().clearFor(task.owner.activity);
            task.owner.showPayFailed();
        }
    }
}
