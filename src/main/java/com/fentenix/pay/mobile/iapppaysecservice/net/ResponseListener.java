/*
 * Callback through which a request posted to ServiceClient hands back its parsed response.
 */
package com.fentenix.pay.mobile.iapppaysecservice.net;

/**
 * PayRequestSender 的结果回调, 在主线程调用; obj 为按请求类型解析好的回应, 不为 null。
 */
public interface ResponseListener {
	void onResponse(Object obj);
}
