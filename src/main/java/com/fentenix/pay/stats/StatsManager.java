/*
 * Collects payment events in memory and sends them in one batch. init or getInstance lazily
 * creates a single instance bound to the application context. report, setAppId and setOrderSign
 * fill its state under the instance lock, and flush posts everything and starts a fresh list. post
 * is shared with StatsReporter: it reads pay_server_url from the manifest meta-data and, when that
 * is present, sends the body on a new thread.
 */
package com.fentenix.pay.stats;

import org.json.JSONArray;
import org.json.JSONObject;

import android.content.Context;
import android.text.TextUtils;

import com.fentenix.pay.mobile.iapppaysecservice.service.ServiceClient;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DeviceUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

/**
 * 支付过程的事件统计(事件码见各调用处)。事件先缓存，flush 时连同 appId、订单签名
 * 以 JSON 发到支付服务器的 /stats(后台线程，失败忽略)，然后清空缓存。
 */
public final class StatsManager {
	private static StatsManager instance;
	private final Context context;
	private JSONArray events = new JSONArray();
	private String appId = "";
	private String orderSign = "";

	private StatsManager(Context context) {
		this.context = context;
	}

	public static synchronized void init(Context context) {
		if (instance == null) {
			Context app = context.getApplicationContext();
			// Using the application context keeps the singleton from holding an Activity. Some
			// contexts return null from getApplicationContext, hence the fallback.
			instance = new StatsManager(app != null ? app : context);
		}
	}

	public static synchronized StatsManager getInstance(Context context) {
		init(context);
		return instance;
	}

	public synchronized void report(int code, String value) {
		try {
			// Each event stores the time it was reported, not the time of the flush.
			events.put(new JSONObject().put("code", code).put("value", value == null ? "" : value)
					.put("time", System.currentTimeMillis()));
		} catch (Exception e) {
			Logger.log("StatsManager", "report()", e.toString());
		}
	}

	public void report(int code) {
		report(code, "");
	}

	public synchronized void setOrderSign(String sign) {
		orderSign = sign == null ? "" : sign;
	}

	public synchronized void setAppId(String id) {
		appId = id == null ? "" : id;
	}

	public synchronized void flush() {
		if (events.length() == 0) {
			return;
		}
		try {
			post(context, "/stats", new JSONObject().put("appId", appId).put("orderSign", orderSign)
					.put("events", events));
		} catch (Exception e) {
			Logger.log("StatsManager", "flush()", e.toString());
		}
		// Replacing the array instead of clearing it leaves the array already given to the sending
		// thread unchanged. The events are dropped even if the post fails, and they are never
		// retried.
		events = new JSONArray();
	}

	// 在后台线程把 body POST 到 pay_server_url + path，结果与失败都忽略
	static void post(Context context, String path, final JSONObject body) {
		String base = DeviceUtils.getMetaData(context, "pay_server_url");
		// Without the meta-data key, nothing is sent and no thread starts.
		if (TextUtils.isEmpty(base)) {
			return;
		}
		final String url = base + path;
		new Thread("pay-stats") {
			@Override
			public void run() {
				try {
					// The reply is ignored. Only exceptions are logged.
					ServiceClient.getInstance().exchange(url, body.toString());
				} catch (Exception e) {
					Logger.log("StatsManager", "post()", url + " " + e);
				}
			}
		}.start();
	}
}
