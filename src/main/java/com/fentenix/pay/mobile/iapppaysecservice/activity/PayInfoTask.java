/*
 * Pay task for type 9. It fills a PayRequest3 with the total amount, pay type 9, the shared
 * session id, the user name and number joined by a space, the fee id and the user id, then starts
 * a SessionHandler with it.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.pay.mobile.iapppaysecservice.activity.flow.PaymentContext;
import com.fentenix.pay.mobile.iapppaysecservice.net.SessionHolder;
import com.fentenix.pay.mobile.protocol.request.PayRequest3;

final class PayInfoTask implements PayTask {
    final PaymentContext paymentContext;

    final PayActivity activity;

    PayInfoTask(PaymentContext paymentContext, PayActivity activity) {
        this.paymentContext = paymentContext;
        this.activity = activity;
    }

    @Override
    public void execute() {
        PayRequest3 request = new PayRequest3();
        request.amount = this.paymentContext.payActivity.totalAmount;
        request.payType = 9;
        // Reads the static SessionHolder.sessionId, which SessionHandler overwrites with the
        // returned transId when both result values are non-empty.
        request.sessionId = SessionHolder.sessionId;
        request.userInfo = this.activity.payInfo.userName + " "
                + this.activity.payInfo.userNumber;
        request.feeId = this.activity.feeStrategy.getFeeId();
        request.userId = this.activity.payInfo.getUserId();
        new SessionHandler(this, activity, request).start();
    }
}
