/*
 * Holds a response code string; the setter stores it as given and the getter returns it.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.hanxin;

/**
 * 银联(UPOMP)返回的应答码: 0000 成功, 0001 用户取消, 其余失败。
 */
public class HanXinResult {
	private String code;

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
