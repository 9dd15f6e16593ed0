/*
 * Handles a server payment reply. Status 0 reloads the session, subtracts the activity's
 * totalAmount from the stored balance, saves it and shows the lead-registration dialog. Code 106
 * reloads and shows the expiry dialog with the current balance, and other replies do nothing.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.mobile.iapppaysecservice.net.ResponseListener;
import com.fentenix.pay.mobile.iapppaysecservice.utils.SessionManager;
import com.fentenix.pay.mobile.protocol.response.ServerResponse;

final class ServerResponseListener implements ResponseListener {
    final PayActivity activity;

    ServerResponseListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {

        // The cast throws unless result is a ServerResponse.
        ServerResponse resp = (ServerResponse) result;
        if (resp.status == 0) {
            SessionManager.getInstance().load(this.activity.activity);
            // load() runs first, so the subtraction starts from the stored balance, e.g. 500 minus
            // a totalAmount of 200 saves 300.
            int newBalance = SessionManager.getInstance().getBalance()
                    - this.activity.totalAmount;
            SessionManager.getInstance().setBalance(newBalance);
            SessionManager.getInstance().save(this.activity.activity);
            this.activity.showLeadRegDialog();
        } else if (resp.getCode() == 106) {
            SessionManager.getInstance().load(this.activity.activity);
            this.activity.showExpireDialog(SessionManager.getInstance().getBalance());
        }
    }
}
