/*
 * Holds the CP order parameters for a remote pricing call behind plain setters that do no
 * validation. Numbers stay 0 and strings stay null until set, and nothing here checks the
 * quantity, the price or the sign value.
 */
package com.fentenix.pay.mobile.model.request;

/**
 * 远程计费: CP 的订单参数。回应是 PayInfoStore。
 */
public class PricingRequest {
	private String appId;
	private int chargePoint;
	private int quantity;
	private int price;
	private String exOrderNo;
	private String signValue;
	private int localCheckCount;
	private String cpPrivateInfo;
	private String notifyUrl;
	private String acid;
	/**
	 * The caller must pass a value that is already encrypted. This class does no encryption.
	 */
	private String encryptedUser;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setChargePoint(int chargePoint) {
		this.chargePoint = chargePoint;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setExOrderNo(String exOrderNo) {
		this.exOrderNo = exOrderNo;
	}

	public void setSignValue(String signValue) {
		this.signValue = signValue;
	}

	public void setLocalCheckCount(int localCheckCount) {
		this.localCheckCount = localCheckCount;
	}

	public void setCpPrivateInfo(String cpPrivateInfo) {
		this.cpPrivateInfo = cpPrivateInfo;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setAcid(String acid) {
		this.acid = acid;
	}

	public void setEncryptedUser(String encryptedUser) {
		this.encryptedUser = encryptedUser;
	}
}
