/*
 * Public fields are filled by ChargeList.parse, which never sets encryptedValue.
 */
package com.fentenix.pay.mobile.model.bean;

/**
 * 充值列表的一项: 充值方式和金额(分)。
 */
public class ChargeEntry {
	public int type;
	public String name;
	public int amount;
	// 银行卡信息(DES 加密), 只有类型 15 会有
	public String encryptedValue;

	public int getType() {
		return type;
	}
}
