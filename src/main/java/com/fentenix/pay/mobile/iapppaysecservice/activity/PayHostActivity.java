/*
 * Hosts the payment window. startPay stores the order parameters and result callback in static
 * fields and then launches this activity. Its onCreate builds a PayActivity, registers it and the
 * application context with AppConfig, and starts it with a Handler that routes every message to
 * PayActivity.handleMessage. Activity results, key presses, dialog creation and destruction are
 * all forwarded to that PayActivity, so this class holds no payment logic of its own.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.pay.mobile.iapppaysecservice.AppConfig;

import java.util.Map;

/**
 * 支付窗口的宿主 Activity: 创建 PayActivity, 把它登记到 AppConfig, 再把事件转给它。
 */
public final class PayHostActivity extends Activity {
	private static Map payParams;
	private static IPayResultCallback payCallback;
	private PayActivity payActivity;

	/**
	 * 游戏调用的入口: 订单参数(appid, waresid, quantity, exorderno, price, signvalue,
	 * cpprivateinfo, notifyurl)与结果回调。
	 */
	public static void startPay(Activity caller, Map params, IPayResultCallback callback) {
		// These are static so the launched instance can read them in its onCreate, which means
		// they must be set before startActivity. A later startPay call overwrites them.
		payParams = params;
		payCallback = callback;
		caller.startActivity(new Intent(caller, PayHostActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		payActivity = new PayActivity();
		AppConfig.getInstance().setPayActivity(payActivity);
		AppConfig.getInstance().setContext(getApplicationContext());
		Handler handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				payActivity.handleMessage(msg);
				return true;
			}
		});
		// 被系统重建时(如从支付插件返回)不是首次进入
		payActivity.startPay(this, savedInstanceState == null, payParams, handler, payCallback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		payActivity.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys that PayActivity does not consume fall through to the default Activity handling.
		return payActivity.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return payActivity.createDialog(id);
	}

	@Override
	protected void onDestroy() {
		// The order info is saved before the static PayActivity teardown runs.
		payActivity.saveOrderInfo();
		PayActivity.onDestroy();
		super.onDestroy();
	}
}
