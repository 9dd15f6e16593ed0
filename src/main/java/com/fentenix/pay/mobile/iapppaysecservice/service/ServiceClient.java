/*
 * Sends request objects to the pay server and delivers the parsed replies on the main thread. send
 * picks the response type from the request class and wraps a ProgressCallback. post builds the
 * URL, runs toJson and exchange on a new thread, fills the response, then posts the listener call
 * to the main-thread handler. A sessionId in any reply replaces the shared session, and exchange
 * attaches it to every later request.
 */
package com.fentenix.pay.mobile.iapppaysecservice.service;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.net.ResponseListener;
import com.fentenix.pay.mobile.iapppaysecservice.net.SessionHolder;
import com.fentenix.pay.mobile.iapppaysecservice.task.ProgressCallback;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DeviceUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.model.request.ActivateRequest;
import com.fentenix.pay.mobile.model.request.ChargeListRequest;
import com.fentenix.pay.mobile.model.request.PricingRequest;
import com.fentenix.pay.mobile.model.response.ChargeList;
import com.fentenix.pay.mobile.model.response.PayInfoStore;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.UserAuthResponse;

/**
 * 与支付服务器通信: 请求对象的字段(含父类)以 JSON POST 到 pay_server_url + "/" + 请求类名,
 * 在后台线程收发, 回应解析后在主线程交回。网络或解析失败时回应的 resultCode 为 -1。
 * 鉴权回应里的 sessionId 记为会话, 之后每个请求带 X-Pay-Session 头。
 */
public final class ServiceClient {
	private static ServiceClient instance;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Declared volatile because worker threads write it and later requests on other threads read
	 * it.
	 */
	private volatile String session;

	public static synchronized ServiceClient getInstance() {
		if (instance == null) {
			instance = new ServiceClient();
		}
		return instance;
	}

	// 用户鉴权 / 计费 / 充值列表 / 确认支付等, 结果交给带进度框的 callback
	public void send(PayActivity payActivity, Object request, final ProgressCallback callback) {
		// Requests of unlisted types get a plain BaseResponse. The chosen response object is
		// filled in place and passed back to the callback.
		BaseResponse response;
		if (request instanceof ActivateRequest)
			response = new UserAuthResponse();
		else if (request instanceof PricingRequest)
			response = new PayInfoStore();
		else if (request instanceof ChargeListRequest)
			response = new ChargeList();
		else
			response = new BaseResponse();
		post(payActivity.activity, request, response, new ResponseListener() {
			@Override
			public void onResponse(Object obj) {
				callback.onResponse((BaseResponse) obj);
			}
		});
	}

	public void post(Context context, final Object request, final BaseResponse response,
			final ResponseListener listener) {
		// For example, a PricingRequest goes to the pay_server_url meta-data value followed by
		// "/PricingRequest".
		final String url = DeviceUtils.getMetaData(context, "pay_server_url") + "/"
				+ request.getClass().getSimpleName();
		new Thread() {
			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject(exchange(url, toJson(request).toString()));
					response.parse(json);
					// An empty or absent sessionId leaves the current session unchanged.
					String sid = json.optString("sessionId");
					if (!TextUtils.isEmpty(sid)) {
						session = sid;
						SessionHolder.sessionId = sid;
					}
				} catch (Exception e) {
					Logger.log("ServiceClient", "post()", url + " failed: " + e);
					// Any failure, such as a non-200 status or unparseable JSON, is still reported
					// through the listener, with resultCode -1.
					response.resultCode = -1;
					response.errorMessage = "";
				}
				// Posting to the main-looper handler lets the listener update views.
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onResponse(response);
					}
				});
			}
		}.start();
	}

	// POST 一段 JSON, 返回应答体; 非 200 时抛异常
	public String exchange(String url, String body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			if (session != null)
				conn.setRequestProperty("X-Pay-Session", session);
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new java.io.IOException("HTTP " + conn.getResponseCode());
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			// The loop copies 4 KB chunks into the buffer until read stops returning bytes.
			for (int n; (n = in.read(b)) > 0;)
				buf.write(b, 0, n);
			in.close();
			return buf.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	// 实例字段(含父类)转 JSON: 字符串/数字/布尔原样, 其它对象递归, null 略去
	private static JSONObject toJson(Object obj) throws Exception {
		JSONObject json = new JSONObject();
		// Walks from the concrete class up to, but not including, Object, so superclass fields are
		// sent too.
		for (Class c = obj.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				// json.has skips a superclass field whose name a subclass field already set, so
				// the subclass value wins.
				if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || json.has(f.getName()))
					continue;
				f.setAccessible(true);
				Object v = f.get(obj);
				// putOpt with a null value adds nothing, so null fields are left out. Any other
				// object, such as a nested bean, is converted recursively.
				if (v == null || v instanceof String || v instanceof Number || v instanceof Boolean)
					json.putOpt(f.getName(), v);
				else
					json.put(f.getName(), toJson(v));
			}
		}
		return json;
	}
}
