/*
 * Carries only the encrypted user value for a charge list request.
 */
package com.fentenix.pay.mobile.model.request;

/**
 * 取充值列表。encryptedUser 为 DES 加密的 IMSI。回应是 ChargeList。
 */
public class ChargeListRequest {
	public String encryptedUser;
}
