/*
 * Times a payment from attach to report and posts the order summary through StatsManager.post.
 * startTime is a single static value shared by every PayActivity, so a later attach resets the
 * timing of any earlier payment.
 */
package com.fentenix.pay.stats;

import java.lang.reflect.Field;

import org.json.JSONObject;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

/**
 * 订单汇总上报: attach 记下支付开始的时间，report 把 ReportData 的字段与用时(毫秒)
 * 以 JSON 发到支付服务器的 /report(后台线程，失败忽略)。
 */
public final class StatsReporter {
	private static long startTime;

	private StatsReporter() {
	}

	public static synchronized void attach(PayActivity payActivity) {
		startTime = System.currentTimeMillis();
	}

	public static void report(PayActivity payActivity, ReportData data) {
		try {
			JSONObject body = new JSONObject();
			// getFields lists only public fields, so every ReportData field goes into the JSON
			// under its own name. Null values become empty strings.
			for (Field field : ReportData.class.getFields()) {
				Object value = field.get(data);
				body.put(field.getName(), value == null ? "" : value);
			}
			synchronized (StatsReporter.class) {
				// If attach was never called, useTime is 0.
				body.put("useTime", startTime == 0 ? 0 : System.currentTimeMillis() - startTime);
			}
			StatsManager.post(payActivity.activity, "/report", body);
		} catch (Exception e) {
			Logger.log("StatsReporter", "report()", e.toString());
		}
	}
}
