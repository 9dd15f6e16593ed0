/*
 * Has public fields only, because StatsReporter copies every public field by reflection. Renaming
 * or adding a field changes the JSON that is sent.
 */
package com.fentenix.pay.stats;

/**
 * 一笔订单的汇总上报，由 StatsReporter.report 发送(字段名即 JSON 键名)。
 */
public class ReportData {
	public String transFlag;
	public String appUseSeq;
	public String appId;
	public int chargePoint;
	public String acid;
	public String sign;
	// "0" 支付成功, "1" 未成功
	public String payResult;
	// 1: 结果来自本地计费缓存
	public int cached;
	public String account;
	public int hasAccount;
	public int feeCode;
	public int amount;
	public int payType;
}
