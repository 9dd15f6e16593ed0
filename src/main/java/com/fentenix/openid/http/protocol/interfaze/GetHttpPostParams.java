/*
 * Lets a request object supply its own name/value pairs for an HTTP POST body.
 */
package com.fentenix.openid.http.protocol.interfaze;

import java.util.List;

/**
 * 请求自己的参数对（NameValuePair），不含客户端参数
 */
public interface GetHttpPostParams {
	List getHttpPostRarams();
}
