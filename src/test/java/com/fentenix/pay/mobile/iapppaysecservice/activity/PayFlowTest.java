package com.fentenix.pay.mobile.iapppaysecservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PayFlowTest extends PayTestBase {
	@Test
	public void validOrderReachesThePayWindow() {
		start(order("NO1001"));
		await("pay window", () -> pay.payTypeView != null || resultCode != -1);
		assertEquals(-1, resultCode);
		assertNotNull(pay.feeStrategy);
		assertTrue(pay.paymentItems.size() > 0);
	}
}
