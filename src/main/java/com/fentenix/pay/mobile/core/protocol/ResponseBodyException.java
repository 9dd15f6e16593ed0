/*
 * Passes its message to android.net.ParseException, which is unchecked, so throwing it needs no
 * throws clause.
 */
package com.fentenix.pay.mobile.core.protocol;

/**
 * 应答体缺少JSON对象（非受检异常）
 */
public class ResponseBodyException extends android.net.ParseException {
	public ResponseBodyException(String msg) {
		super(msg);
	}
}
