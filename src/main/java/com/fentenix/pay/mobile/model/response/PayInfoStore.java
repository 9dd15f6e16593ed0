/*
 * Parses the pricing reply into pay orders, one fee strategy, and order, user and key fields, on
 * top of the result code that BaseResponse reads. parse appends to payOrders but replaces every
 * other field, so parsing twice into one instance doubles the order list. Missing strings become
 * empty and missing numbers become 0 through optString and optInt. The one exception is a pay
 * order's price, which defaults to 100.
 */
package com.fentenix.pay.mobile.model.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.fentenix.pay.mobile.model.bean.FeeStrategy;
import com.fentenix.pay.mobile.model.bean.PayOrder;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;

/**
 * 计费结果: 订单、可用的支付方式、计费策略和用户。exOrderNo 为空表示本次无需支付,
 * 此时 pricingType/remainCount/pricingTime 说明已订购的业务。
 */
public class PayInfoStore extends BaseResponse {
	/**
	 * A raw list of PayOrder objects. parse only adds to it, while setPayOrders replaces it and
	 * turns null into an empty list.
	 */
	private ArrayList payOrders = new ArrayList();
	/**
	 * Starts as a strategy built from an empty object, with type 0 and rate 0, so getFeeStrategy
	 * never returns null, even when the reply has no feeStrategy.
	 */
	private FeeStrategy feeStrategy = new FeeStrategy(new JSONObject());
	private String account;
	private String userId;
	public String userName;
	public String userNumber;
	private String merchantId;
	private String productName;
	private String exOrderNo;
	private String appRespKey;
	private String appModKey;
	private int pricingType;
	private int remainCount;
	private String pricingTime;

	@Override
	public void parse(JSONObject json) {
		super.parse(json);
		JSONArray orders = json.optJSONArray("payOrders");
		for (int i = 0; orders != null && i < orders.length(); i++) {
			JSONObject o = orders.optJSONObject(i);
			PayOrder order = new PayOrder();
			order.type = o.optInt("type");
			order.name = o.optString("name");
			// An order without a price is treated as point 100, which means no surcharge.
			order.price = o.optInt("price", 100);
			order.flag = o.optInt("flag");
			order.defaultFlag = o.optInt("defaultFlag");
			payOrders.add(order);
		}
		JSONObject fee = json.optJSONObject("feeStrategy");
		// Without a feeStrategy object, the earlier strategy is kept. On a fresh instance, that is
		// the empty default.
		if (fee != null)
			feeStrategy = new FeeStrategy(fee);
		account = json.optString("account");
		userId = json.optString("userId");
		userName = json.optString("userName");
		userNumber = json.optString("userNumber");
		merchantId = json.optString("merchantId");
		productName = json.optString("productName");
		// A missing exOrderNo becomes an empty string, which also marks a reply with nothing to
		// pay.
		exOrderNo = json.optString("exOrderNo");
		appRespKey = json.optString("appRespKey");
		appModKey = json.optString("appModKey");
		pricingType = json.optInt("pricingType");
		remainCount = json.optInt("remainCount");
		pricingTime = json.optString("pricingTime");
	}

	public ArrayList getPayOrders() {
		return payOrders;
	}

	public void setPayOrders(ArrayList payOrders) {
		this.payOrders = payOrders == null ? new ArrayList() : payOrders;
	}

	public FeeStrategy getFeeStrategy() {
		return feeStrategy;
	}

	public String getAccount() {
		return account;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * getAccountName and getAccountNumber return userName and userNumber. They do not return the
	 * account field.
	 */
	public String getAccountName() {
		return userName;
	}

	public String getAccountNumber() {
		return userNumber;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getProductName() {
		return productName;
	}

	public String getExOrderNo() {
		return exOrderNo;
	}

	public String getAppRespKey() {
		return appRespKey;
	}

	public String getAppModKey() {
		return appModKey;
	}

	public int getPricingType() {
		return pricingType;
	}

	public int getRemainCount() {
		return remainCount;
	}

	public String getPricingTime() {
		return pricingTime;
	}
}
