/*
 * Checks that an order without signvalue ends during start() itself, with code 1002, an empty
 * sign, an info string and a finishing host.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

public class StartPayTest extends PayTestBase {
	@Test
	public void missingOrderParametersEndWith1002() {
		Map<String, String> params = order("");
		params.remove("signvalue");
		start(params);
		assertEquals(1002, resultCode);
		assertEquals("", signValue);
		// The info here is "3001&2&": appid 3001, waresid 2, then the empty exorderno.
		assertEquals("3001&2&", resultInfo);
		assertTrue(host.get().isFinishing());
	}
}
