/*
 * Holds small text helpers: a null-or-empty test, an hour stamp and the formatting of amounts.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class StringUtils {
	private StringUtils() {
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	// 当前时间，精确到小时: yyyyMMddHH
	public static String getHourStamp() {
		// Uses the default time zone and locale. A new formatter on each call avoids sharing a
		// SimpleDateFormat, which is not thread-safe.
		return new SimpleDateFormat("yyyyMMddHH").format(new Date());
	}

	// 金额(分)转成元加单位: 150 -> "1.5元"
	public static String appendUnit(int amount, String unit) {
		// Locale.US forces a dot as the decimal separator, which trimDecimal depends on. Examples:
		// 105 gives "1.05", 100 gives "1.00" and then "1", and 0 gives "0.00" and then "0".
		return trimDecimal(String.format(Locale.US, "%.2f", amount / 100.0)) + unit;
	}

	// 去掉小数末尾的 0 和小数点: "1.0" -> "1", "1.50" -> "1.5"
	public static String trimDecimal(String s) {
		if (s == null || s.indexOf('.') < 0) {
			return s;
		}
		// Only trailing zeros are removed, so "10.00" becomes "10." and the dot is then cut to
		// leave "10". The integer part stays intact because a dot is known to be present.
		s = s.replaceAll("0+$", "");
		return s.endsWith(".") ? s.substring(0, s.length() - 1) : s;
	}
}
