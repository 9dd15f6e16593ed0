/*
 * Returns the per-payment amount limits, in fen, for each pay channel. Every getter calls limit,
 * which reads the value from prefs through the current context and falls back to the built-in
 * default. The check methods accept only a positive amount at or below the limit. The operator SMS
 * limits depend on the carrier found from the IMSI, and an unknown carrier gets a limit of 0,
 * which means no amount passes.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.fentenix.pay.mobile.iapppaysecservice.utils.DeviceUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PrefStore;

/**
 * 各支付通道的单笔金额限制(分)。限额由服务器配置写入默认 prefs, 未配置时用默认值。
 */
public final class PayPlugins {
	private static PayPlugins instance;
	private Context context;

	private PayPlugins() {
	}

	public static synchronized PayPlugins getInstance(Context context) {
		if (instance == null) {
			instance = new PayPlugins();
		}
		// Every call keeps the newest context, so the limits are read from the current app's prefs.
		instance.context = context;
		return instance;
	}

	// 读取限额配置, 非数字时用默认值
	int limit(String key, int def) {
		try {
			// The default is passed as a string, so a missing key parses back to def. A value that
			// cannot be parsed, such as a null or non-numeric one, throws and also returns def.
			// For example, " 2000 " is trimmed and parsed to 2000.
			return Integer.parseInt(new PrefStore(context).getString(key, "" + def).trim());
		} catch (Exception e) {
			return def;
		}
	}

	// 手机支付(13): 标记项限额较低
	public boolean checkFlaggedAmount(int amount) {
		// With the default limit, 1000 fen (10 yuan) passes and 1001 does not.
		return amount > 0 && amount <= limit("mobile_pay_flagged_max", 1000);
	}

	public boolean checkAmount(int amount) {
		return amount > 0 && amount <= limit("mobile_pay_max", 50000);
	}

	// 快捷支付(14)
	public int getMaxQuickAmount() {
		return limit("quick_pay_max", 50000);
	}

	// 快捷支付只收整元
	public boolean checkQuickAmount(int amount) {
		// 1250 % 100 is 50, so 12.50 yuan is rejected and 1200 is accepted. This check does not
		// test the sign, so 0 also passes.
		return amount % 100 == 0;
	}

	public int getMaxShenzhouAmount() {
		return limit("shenzhou_pay_max", 50000);
	}

	public int getMaxGaoyangAmount() {
		return limit("gaoyang_pay_max", 100000);
	}

	public int getMinBankCardAmount() {
		return limit("bank_card_pay_min", 100);
	}

	// 运营商短信(4/5): 按 IMSI 判断运营商, 未知运营商不可用
	int operatorMax(Activity activity, boolean flagged) {
		String imsi = DeviceUtils.getImsi(activity);
		// No IMSI, or an IMSI that matches none of the three carriers, gives null.
		String op = TextUtils.isEmpty(imsi) ? null : DeviceUtils.isChinaMobile(imsi) ? "mobile"
				: DeviceUtils.isChinaUnicom(imsi) ? "unicom" : DeviceUtils.isChinaTelecom(imsi) ? "telecom" : null;
		if (op == null) {
			// A limit of 0 makes both operator checks false, because an amount cannot be both
			// greater than 0 and at most 0.
			return 0;
		}
		// For example, a Unicom device reads "sms_unicom_max" (default 3000) or
		// "sms_unicom_flagged_max" (default 1000).
		return flagged ? limit("sms_" + op + "_flagged_max", 1000) : limit("sms_" + op + "_max", 3000);
	}

	public boolean checkOperatorFlaggedAmount(Activity activity, int amount) {
		return amount > 0 && amount <= operatorMax(activity, true);
	}

	public boolean checkOperatorAmount(Activity activity, int amount) {
		return amount > 0 && amount <= operatorMax(activity, false);
	}
}
