/*
 * The same pair of callbacks as BindActListner, but for account requests that carry a
 * BaseResponse.
 */
package com.fentenix.openid.http.event;

import com.fentenix.openid.http.protocol.resp.BaseResponse;

/**
 * AccountHttpTask 的结果监听。失败时 resp 是一个只带 error_code 的 BaseResponse。
 */
public interface iActListener {
	void dismissPD();

	void onPostExeute(BaseResponse resp);
}
