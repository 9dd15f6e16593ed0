/*
 * Builds a PayRequest3 from the order data kept since construction and sends it through
 * PayRequestSender with a HandlerCallback that handles the server reply and, as its last step,
 * calls the subclass's startPay. The constructor also writes the recharge amount into the shared
 * PayActivity, and handle() records in the static isCharge flag which of two request forms it
 * sent.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.hanxin;

import android.text.TextUtils;

import com.fentenix.pay.mobile.protocol.request.PayRequest3;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.service.PayConstants;
import com.fentenix.pay.mobile.iapppaysecservice.order.PayRequestSender;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

public abstract class BasePayHandler {

    PayActivity activity;
    private String transId;
    String xml;
    private int amount;
    private String orderInfo;
    public BasePayHandler(PayActivity activity,String orderInfo, String transId, String xml, int amount,int hanxin_rechargeAmount) {
        this.activity = activity;
        this.orderInfo=orderInfo;
        this.transId = transId;
        this.xml = xml;
        this.amount = amount;
        this.activity.rechargeAmount = hanxin_rechargeAmount;
    }
    public static boolean isCharge=false ;
    public final void handle(){
        Logger.log("HanXinHandler", "handler()", "Entry Hanxin");
        final PayRequest3 request = new PayRequest3();
        // A null or empty xml marks a charge, so the request carries the amount; otherwise it
        // carries the xml and the global pay mode instead of the amount.
        if(TextUtils.isEmpty(xml)){
            isCharge=true;
            request.transId = transId ;
            request.amount=amount ;
        }else{
            request.transId = transId ;
            request.xml=xml ;
            request.payMode=PayConstants.payMode ;
            isCharge=false ;
        }
        request.price=amount ;
        request.orderInfo=orderInfo ;
        request.payType = 12;
        new PayRequestSender().send(activity, request,new HandlerCallback(this,request));
    }

	public abstract void startPay();
}
