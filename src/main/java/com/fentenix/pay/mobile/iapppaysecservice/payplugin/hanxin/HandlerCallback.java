/*
 * Receives the reply to the request sent by BasePayHandler.handle and launches the UnionPay
 * SplashActivity with the reply's xml. It then records the order in the OrderManager singleton and
 * hands control back to the handler's startPay. The launched activity's result returns to the
 * hosting activity under one of two request codes, chosen by whether the handler was built with
 * xml.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.hanxin;

import android.content.Intent;
import android.os.Bundle;

import com.fentenix.pay.mobile.protocol.request.PayRequest3;
import com.fentenix.pay.mobile.protocol.response.PayResponse;
import com.fentenix.pay.mobile.iapppaysecservice.AppConfig;
import com.fentenix.pay.mobile.iapppaysecservice.order.OrderManager;
import com.fentenix.pay.mobile.iapppaysecservice.net.ResponseListener;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.unionpay.upomp.bypay.activity.SplashActivity;
import com.unionpay.upomp.bypay.util.UPOMP;
import com.unionpay.upomp.bypay.util.Utils;

final class HandlerCallback implements ResponseListener {
	final BasePayHandler handler;
	final PayRequest3 request;
	HandlerCallback(BasePayHandler handler,PayRequest3 request) {
		this.handler = handler;
		this.request = request;
	}

	@Override
	final public void onResponse(Object response) {
		// The cast expects every reply given to this listener to be a PayResponse; any other
		// object throws ClassCastException.
		PayResponse resp = (PayResponse) response;
		Logger.log("hanxinHandler","handler()","call  hanxin plugin");
		Utils.setPackageName(handler.activity.activity.getPackageName()) ;
		UPOMP.init();
		String xml = resp.xml;

		Bundle bundle =new Bundle() ;
		bundle.putString("xml", xml) ;
		Intent mainBypay=new Intent(handler.activity.activity,SplashActivity.class) ;
		mainBypay.putExtras(bundle) ;
		// A null handler xml launches with request code 599. Otherwise AppConfig.hasOrder is set,
		// the reply's transaction id becomes the activity's lastOrderKey, and code 699 is used.
		if(handler.xml==null)
		{
			handler.activity.activity.startActivityForResult(mainBypay, 599);
		}
		else
		{
			AppConfig.getInstance().hasOrder=true ;
			handler.activity.lastOrderKey=resp.transId ;
			handler.activity.activity.startActivityForResult(mainBypay, 699);	
		}

		if(handler.xml!=null)
		{
			OrderManager.getInstance().isCharge = false;
		}else
		{
			OrderManager.getInstance().isCharge = true;
		}

		OrderManager.getInstance().amount = request.amount;
		OrderManager.getInstance().payAccount = request.payType;
		OrderManager.getInstance().payTransId = resp.transId;
		Logger.log("HanxinHandler","handler","OrderMananger mIsCharge:"+OrderManager.getInstance().isCharge);
		Logger.log("HanxinHandler","handler","OrderMananger mPayTransID:"+OrderManager.getInstance().payTransId);
		Logger.log("HanxinHandler","handler","OrderMananger mAmount:"+OrderManager.getInstance().amount);
		Logger.log("HanxinHandler","handler","OrderMananger mPayAccount:"+OrderManager.getInstance().payAccount);
		handler.startPay() ;
	}
}
