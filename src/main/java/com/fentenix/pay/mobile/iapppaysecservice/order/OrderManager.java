/*
 * A single in-process record of the last unfinished order. AlipayPaymentTask fills it, and
 * OrderChecker clears it once the server has answered.
 */
package com.fentenix.pay.mobile.iapppaysecservice.order;

/**
 * 最近一笔未完成的订单(进程内), 再次进入支付时据此提示并查询。payAccount: 1 支付宝, 9 财付通, 12 银联。
 */
public final class OrderManager {
	private static final OrderManager instance = new OrderManager();
	public boolean isCharge;
	public String payTransId;
	public int amount;
	public int payAccount;

	public static OrderManager getInstance() {
		return instance;
	}
}
