/*
 * Handles the pricing response. On failure it reports event 1103 and shows an error dialog whose
 * confirm runs PricingFailAction. On success it stores the PayInfoStore and its fee strategy on
 * owner, decrypts the optional app keys into tempKeyStore, and then takes one of two branches.
 * With no order number, it saves the pricing state in feeStore and finishes. With an order number,
 * it flags the item and opens the main dialog. AlipayPayAction later reads payInfo and feeStrategy
 * from owner.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLookup;
import com.fentenix.pay.mobile.iapppaysecservice.task.ProgressCallback;
import com.fentenix.pay.mobile.iapppaysecservice.ui.AlertDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DeviceInfo;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.model.response.PayInfoStore;
import com.fentenix.pay.stats.StatsManager;

final class PricingTask extends ProgressCallback
{
    final PayActivity owner;
    /**
     * Read by PricingFailAction to decide whether the pay failure is shown after the error dialog.
     */
    final boolean showRetry;

    PricingTask(PayActivity payActivity, Activity activity, String message, boolean showRetry)
    {
        super(activity, message);
        owner = payActivity;
        this.showRetry = showRetry;
    }

    @Override
    public final void onResponse(BaseResponse response)
    {
        super.onResponse(response);
        if (response == null || response.getResultCode() != 0)
        {
            String msg;
            if (response != null)
                msg = "" + response.getResultCode();
            else
                msg = "error";
            // The report text is "pricing#" plus the code, so code 7 gives "pricing#7", and a null
            // response gives "pricing#error".
            StatsManager.getInstance(owner.activity).report(1103, "pricing#" + msg);
            // No response at all reads as an empty one, so the network message shows.
            if (response == null)
                response = new BaseResponse();
            // The built-in network message is used only when the server sent no error text.
            if (TextUtils.isEmpty(response.errorMessage))
            {
                // ResourceLookup is initialised before the string is looked up.
                ResourceLookup.init(owner.activity);
                response.errorMessage = ResourceLookup.getString("pay_network_unconnent", new Object[0]);
            }
            (new AlertDialogBuilder(owner.activity)).setMessage(response.errorMessage).setCancelable().setOnConfirm(new PricingFailAction(this)).show();
            return;
        } else
        {
            Logger.log("PayActivity", "remotePricing()", "pricing SUCCESS");
            // A successful response must be a PayInfoStore, otherwise the cast throws.
            owner.payInfo = (PayInfoStore)response;
            owner.feeStrategy = owner.payInfo.getFeeStrategy();
            String orderNo = owner.payInfo.getExOrderNo();
            String appRespKey = owner.payInfo.getAppRespKey();
            String appModKey = owner.payInfo.getAppModKey();
            String decryptedStr;
            // Each key is decrypted with owner.desKey only when present. An empty key leaves any
            // earlier value in tempKeyStore in place.
            if (!TextUtils.isEmpty(appRespKey))
            {
                decryptedStr = DesProxy.decrypt(appRespKey, owner.desKey);
                owner.tempKeyStore.put("AppRespKey", decryptedStr);
            }
            if (!TextUtils.isEmpty(appModKey))
            {
                decryptedStr = DesProxy.decrypt(appModKey, owner.desKey);
                owner.tempKeyStore.put("AppModKey", decryptedStr);
            }

            if (orderNo == null || "".equals(orderNo))
            {
                // no order to pay: store the pricing state and finish
                Logger.log("PayActivity", "remotePricing()", "prcing success and No Pay");
                // The key joins user, app and charge point, so "u1", "a9" and 3 give "u1|a9|3".
                String feeKey = owner.userKey + "|" + owner.appId + "|" + owner.chargePoint;
                owner.pricingType = owner.payInfo.getPricingType();
                // The owner's count is one above the server's count (2 becomes 3), but feeValue
                // below stores the server's value unchanged.
                owner.remainCount = 1 + owner.payInfo.getRemainCount();
                owner.pricingTime = owner.payInfo.getPricingTime();
                // Stored as type|remain|time|0|clientTime, for example "1|2|60|0|" followed by the
                // client time.
                String feeValue = owner.payInfo.getPricingType() + "|" + owner.payInfo.getRemainCount() + "|" + owner.payInfo.getPricingTime() + "|" + 0 + "|" + DeviceInfo.getClientTime();
                // isUserCacheValid runs before the put, so the new entry is written after it.
                owner.isUserCacheValid();
                owner.feeStore.put(feeKey, feeValue);
                // Dialog 1001 is shown until a "tip" entry exists in feeStore. TipCheckListener
                // writes that entry, and after that the screen finishes with 1001 directly.
                if (!owner.feeStore.contains("tip"))
                    owner.activity.showDialog(1001);
                else
                    owner.finishWithResult(1001);
            } else
            {
                // With an order, appId|chargePoint is flagged in prefs and showMainDialog continues.
                // The first-load report and event 1201 go out only when firstLoad is set.
                String itemKey = owner.appId + "|" + owner.chargePoint;
                owner.prefs.setItemFlag(itemKey, true);
                if (owner.firstLoad)
                {
                    // The first-load flag is cleared before reporting, so event 1201 goes out only
                    // once.
                    PayActivity.clearFirstLoad(owner);
                    StatsManager.getInstance(owner.activity).report(1201, owner.acid);
                }
                owner.showMainDialog();
                return;
            }
        }
    }
}
