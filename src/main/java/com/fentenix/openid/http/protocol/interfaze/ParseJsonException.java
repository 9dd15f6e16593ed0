/*
 * Passes its message straight to android.net.ParseException, so callers can catch either type.
 */
package com.fentenix.openid.http.protocol.interfaze;

/**
 * 应答体为空或无法解析（非受检异常）
 */
public class ParseJsonException extends android.net.ParseException {
	public ParseJsonException(String msg) {
		super(msg);
	}
}
