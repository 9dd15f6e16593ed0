/*
 * Two callbacks for a bind request: one closes the progress dialog, the other receives the
 * response.
 */
package com.fentenix.openid.http.event;

import com.fentenix.openid.http.protocol.resp.BindBaseResp;

/**
 * BindHttpTask 的结果监听。失败时 resp 是一个只带 error_code 的 BindBaseResp。
 */
public interface BindActListner {
	void dismissPD();

	void onPostExeute(BindBaseResp resp);
}
