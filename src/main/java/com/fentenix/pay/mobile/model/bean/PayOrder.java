/*
 * Describes one payment option, as filled by PayInfoStore.parse, and decides which type codes the
 * router accepts.
 */
package com.fentenix.pay.mobile.model.bean;

/**
 * 计费返回的一种支付方式。price(计费点)为 100 时不加收, 大于 100 时多出部分按比例加收。
 */
public class PayOrder {
	public int type;
	public String name;
	public int price;
	// 1: 按"flagged"限额检查
	public int flag;
	// 1: 默认支付方式
	public int defaultFlag;
	// 银行卡信息(DES 加密), 只有类型 15 会有
	public String encryptedValue;

	public int getType() {
		return type;
	}

	public int getPoint() {
		return price;
	}

	// PaymentRouter 能处理的支付方式
	public static boolean isSupported(int type) {
		// Only the listed codes return true. Any code not listed returns false.
		switch (type) {
		case 1:
		case 2:
		case 4:
		case 5:
		case 7:
		case 8:
		case 9:
		case 11:
		case 12:
		case 15:
			return true;
		default:
			return false;
		}
	}
}
