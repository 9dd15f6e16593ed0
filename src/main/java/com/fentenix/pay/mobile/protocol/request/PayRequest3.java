/*
 * Plain fields for placing an order. transId and xml match the fields that PayResponse returns,
 * and every field stays 0 or null until set.
 */
package com.fentenix.pay.mobile.protocol.request;

/**
 * 下单(9 财付通, 12 银联, 15 银行卡)。回应是 PayResponse: 订单号 transId, 银联另有订单 xml。
 * 银联充值时 xml 为空。
 */
public class PayRequest3 {
	public String transId;
	public int amount;
	public String xml;
	public int payMode;
	public int price;
	public String orderInfo;
	public int payType;
	public String sessionId;
	public String userInfo;
	public String feeId;
	public String userId;
}
