/*
 * Gives the client time as an hour stamp by delegating to StringUtils.getHourStamp.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

public final class DeviceInfo {
	private DeviceInfo() {
	}

	// 客户端时间，与 StringUtils.getHourStamp 同格式(yyyyMMddHH)，本地计费缓存按它比较日期与小时
	public static String getClientTime() {
		return StringUtils.getHourStamp();
	}
}
