/*
 * Picks the carrier SMS billing channel. getPrimaryChannel works out the carrier from the device
 * IMSI, and getFallbackChannel returns the collection channel. Each channel code is read from
 * prefs under its own key, with a built-in default when the key is not set. The single instance
 * replaces its context on every getInstance call, so prefs are read through the most recent
 * context.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.fentenix.pay.mobile.iapppaysecservice.utils.DeviceUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PayChannel;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PrefStore;

/**
 * 选择运营商短信计费通道: 类型 4 走本机运营商自有计费, 类型 5 走代收通道。
 * 通道代码可由服务器配置写入 prefs。
 */
public final class PayPluginFactory {
	private static PayPluginFactory instance;
	private Context context;

	private PayPluginFactory() {
	}

	public static synchronized PayPluginFactory getInstance(Context context) {
		if (instance == null) {
			instance = new PayPluginFactory();
		}
		instance.context = context;
		return instance;
	}

	// 本机运营商通道, 按 IMSI 判断
	public PayChannel getPrimaryChannel(Activity activity) {
		String imsi = DeviceUtils.getImsi(activity);
		PrefStore prefs = new PrefStore(context);
		// China Unicom is checked first, then China Telecom. Everything else, including a missing
		// IMSI, gets the China Mobile channel.
		if (!TextUtils.isEmpty(imsi) && DeviceUtils.isChinaUnicom(imsi)) {
			return new PayChannel("中国联通", prefs.getString("sms_code_unicom", "unicom"));
		}
		if (!TextUtils.isEmpty(imsi) && DeviceUtils.isChinaTelecom(imsi)) {
			return new PayChannel("中国电信", prefs.getString("sms_code_telecom", "telecom"));
		}
		return new PayChannel("中国移动", prefs.getString("sms_code_mobile", "cmcc"));
	}

	// 代收通道
	public PayChannel getFallbackChannel(Activity activity) {
		return new PayChannel("话费代收", new PrefStore(context).getString("sms_code_fallback", "huajian"));
	}
}
