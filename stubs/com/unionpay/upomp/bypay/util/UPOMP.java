// Stand-in for UnionPay's UPOMP mobile payment plugin (com.unionpay.upomp.bypay): answers the pay result
// as <respCode> XML, cancelled ("0001") unless a test called setRespCode("0000").
package com.unionpay.upomp.bypay.util;

public final class UPOMP {
	static String respCode = "0001";

	// 开始一次支付: 替身没有要清掉的状态
	public static void init() {
	}

	public static String getPayResult() {
		if (respCode == null)
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><upomp application=\"LanchPay.Rsp\"/>";
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><upomp application=\"LanchPay.Rsp\"><respCode>"
				+ respCode + "</respCode></upomp>";
	}

	// test setter: "0000" paid, "0001" cancelled, null an answer without respCode, anything else failed
	public static void setRespCode(String code) {
		respCode = code;
	}
}
