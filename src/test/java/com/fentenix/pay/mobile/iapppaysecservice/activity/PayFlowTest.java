/*
 * Tests the pay start sequence and its endings: activation and pricing requests to PayServerStub,
 * unpacking the resource pack, the already-bought dialog and its local cache, balance pay with its
 * toast, notification and signed result, the back-key exit, refused auth and missing answers.
 * Preferences written by config() act as settings the server would deliver and are read when the
 * flow starts.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CheckBox;

import com.fentenix.pay.mobile.iapppaysecservice.AppConfig;
import com.fentenix.pay.mobile.iapppaysecservice.order.OrderManager;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLookup;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.PayServerStub;

public class PayFlowTest extends PayTestBase {
	/**
	 * Where the test expects the resource pack to be unpacked.
	 */
	private static File packDir() {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "pay_res");
	}

	// config the pay server would deliver; client_version keeps startPayFlow from clearing it
	private static void config(String key, String value) {
		// commit() writes synchronously, so the values are in place before start() reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences("pay_prefs", Context.MODE_PRIVATE).edit()
				.putString("client_version", "3.2.60").putString(key, value).commit();
	}

	@Test
	public void startAuthenticatesPricesAndUnpacksTheResourcePack() throws Exception {
		start(order("NO1001"));
		awaitPayWindow();
		assertEquals("#0", payServer.lastRequest("ActivateRequest").getString("activationCode"));
		assertEquals("NO1001", payServer.lastRequest("PricingRequest").getString("exOrderNo"));
		// A file from the pack shows that the pack was unpacked.
		assertTrue(new File(packDir(), "pay_logo.png").exists());
		// Every available item becomes a listed pay item, and each listed item has an entry in the
		// pay-type map.
		assertEquals(pay.getAvailableItems().size(), pay.paymentItems.size());
		assertEquals(pay.paymentItems.size(), pay.getPayTypeMap().size());
		// 204: nothing new to unpack, the pay still starts
		payServer.setResourceStatus(204);
		start(order("NO1002"));
		awaitPayWindow();
		// After the 204 answer the pack directory is absent, and AppConfig.status is 1.
		assertFalse(packDir().exists());
		assertEquals(1, AppConfig.status);
	}

	@Test
	public void noPaymentNeededShowsDialog1001ThenTheLocalCacheAnswers() throws Exception {
		// Marks the product as bought, so pricing answers that no payment is needed.
		payServer.markBought("3001", 2, 5, 0);
		start(order("NO1001"));
		await("dialog 1001", () -> dialog() != null && find(dialog().getWindow().getDecorView(), "买断") != null);
		((CheckBox) find(dialog().getWindow().getDecorView(), "不再提示", CheckBox.class)).setChecked(true);
		click(dialog(), "确定");
		assertEquals(1001, resultCode);
		resultCode = -1;
		start(order("NO1002"));
		// The second order is answered at once, with no new pricing request: the last request
		// still carries the first order number.
		assertEquals(1001, resultCode);
		assertEquals("NO1001", payServer.lastRequest("PricingRequest").getString("exOrderNo"));
	}

	@Test
	public void balancePayFinishesWithToastNotificationAndEncryptedBody() {
		config("is_must_lead_reg", "false");
		payServer.credit("", 500);
		start(order("NO1001"));
		awaitPayWindow();
		choose(7);
		await("lead registration prompt", () -> find(dialog().getWindow().getDecorView(), "注册") != null);
		click(dialog(), "以后再说");
		assertEquals(1001, resultCode);
		// 500 credited minus the price of 100 leaves 400.
		assertEquals(400, payServer.balance(""));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		// The sign value is the order number and result code joined by '&', encrypted with the
		// keys the stub holds for this app.
		assertEquals(DesProxy.encryptWithKeys("NO1001&1001", PayServerStub.respKey("3001"),
				PayServerStub.modKey("3001")), signValue);
	}

	@Test
	public void backKeyAsksThenEndsWith1003() {
		start(order("NO1001"));
		awaitPayWindow();
		host.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNotNull(find(dialog().getWindow().getDecorView(), "退出"));
		click(dialog(), "确定");
		assertEquals(1003, resultCode);
	}

	@Test
	public void refusedUserAuthShowsTheServerMessageThenEndsWith1002() {
		// Locks the guest user (empty name), so user auth is refused with the server's message.
		payServer.lockUser("");
		start(order("NO1001"));
		await("auth error", () -> dialog() != null && find(dialog().getWindow().getDecorView(), "冻结") != null);
		click(dialog(), "确定");
		assertEquals(1002, resultCode);
		// No pay window was built.
		assertNull(pay.payTypeView);
	}

	@Test
	public void noAnswerToAuthOrPricingShowsTheNetworkMessage() {
		start(order("NO1001"));
		awaitPayWindow();
		String network = ResourceLookup.getString("pay_network_unconnent", new Object[0]);
		// Feeds null responses straight to the tasks to act as lost answers. Each one shows the
		// network message.
		new UserAuthTask(pay, host.get(), "").onResponse(null);
		assertNotNull(find(dialog().getWindow().getDecorView(), network));
		click(dialog(), "确定");
		new PricingTask(pay, host.get(), "", true).onResponse(null);
		assertNotNull(find(dialog().getWindow().getDecorView(), network));
		click(dialog(), "确定");
		assertEquals(1002, resultCode);
	}

	@Test
	public void reentryWithAnUnfinishedOrderAsksAndChecksIt() {
		start(order("NO1001"));
		awaitPayWindow();
		choose(12);
		// Waits until OrderManager records the pending type-12 order.
		await("UnionPay order", () -> OrderManager.getInstance().payAccount == 12);
		// the player paid in the plugin, then the pay window was recreated by the system
		payServer.markPaid(OrderManager.getInstance().payTransId);
		// The extra Bundle makes start behave as a recreation from saved state.
		start(order("NO1001"), new Bundle());
		await("unfinished order", () -> dialog() != null && find(dialog().getWindow().getDecorView(), "银联订单") != null);
		click(dialog(), "已完成支付");
		awaitResult();
		assertEquals(1001, resultCode);
		// Confirming the finished pay clears the pending-order flag.
		assertFalse(AppConfig.getInstance().hasOrder);
	}
}
