/*
 * Process-wide singleton holding the current payment activity, a context, and flags that several
 * screens read and write; getInstance creates it lazily under the class lock. Only status is
 * static and volatile, because the download thread writes it while NetworkProgress polls it on the
 * main thread.
 */
package com.fentenix.pay.mobile.iapppaysecservice;

import android.content.Context;
import android.text.TextUtils;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DeviceUtils;

/**
 * 进程内的支付配置: 当前的 PayActivity 与 Context, 以及跨界面共用的支付状态。
 */
public final class AppConfig {
	private static AppConfig instance;
	// 资源包下载状态: 0 下载中, 1 完成, 99 失败
	public static volatile int status;
	public boolean paySuccess;
	// 有未完成的订单(记在 OrderManager)
	public boolean hasOrder;
	public boolean inProgress;
	private PayActivity payActivity;
	private Context context;
	private String acid = "";

	public static synchronized AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	public PayActivity getPayActivity() {
		return payActivity;
	}

	public void setPayActivity(PayActivity payActivity) {
		this.payActivity = payActivity;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setAcid(String acid) {
		this.acid = acid;
	}

	// 渠道号取自 manifest 的 pay_channel, 没有时为通用版
	public String getChannel() {
		// setContext must be called first, because the metadata lookup reads through the context;
		// an empty or missing value gives "general".
		String channel = DeviceUtils.getMetaData(context, "pay_channel");
		return TextUtils.isEmpty(channel) ? "general" : channel;
	}
}
