/*
 * Gives the full, ready-to-send list of pairs that is posted for one request.
 */
package com.fentenix.openid.http.protocol.interfaze;

import java.util.List;

/**
 * 发送的全部参数对：请求自己的参数加上客户端参数
 */
public interface IHttpPostRequest {
	List toHttpPostParams();
}
