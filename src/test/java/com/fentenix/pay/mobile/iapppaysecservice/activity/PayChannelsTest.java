/*
 * Tests for each outside pay channel: a payment is started, a pay type is chosen by its number,
 * and the channel's stub decides whether it succeeds. Activities started for a result are taken
 * from the host's shadow, and their answers are fed back with receiveResult. unpaid() resets every
 * stub before each test, so a channel fails unless the test makes it pay. resultCode -1 means no
 * result yet. Paying runs end with 1001, and an unbilled SMS ends with 1002.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.fentenix.pay.mobile.iapppaysecservice.order.PayState;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLookup;
import com.fentenix.pay.mobile.model.bean.PayOrder;
import com.unionpay.upomp.bypay.activity.SplashActivity;
import com.unionpay.upomp.bypay.util.UPOMP;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import stubs.AlipayStub;
import stubs.BankCardBindActivity;
import stubs.CardSettlementStub;
import stubs.OperatorSmsStub;
import stubs.TenpayStub;

/** Each outside pay channel, chosen in the pay window and run through its own code to the game's result. */
public class PayChannelsTest extends PayTestBase {
	@Before
	public void unpaid() {
		// Default stub answers, under which nothing is paid. Tests that need a payment override
		// these before picking.
		AlipayStub.setPaid(false);
		TenpayStub.setPaid(false);
		OperatorSmsStub.setPaid(false);
		CardSettlementStub.clear();
		BankCardBindActivity.setResultCode(99);
		UPOMP.setRespCode("0001");
	}

	private void pick(String orderNo, int type) {
		start(order(orderNo));
		awaitPayWindow();
		choose(type);
	}

	/**
	 * True when the current pay window lists the type. Used to check which types are withheld
	 * without a SIM.
	 */
	private boolean offered(int type) {
		for (Object item : pay.paymentItems)
			if (((PayOrder) item).type == type)
				return true;
		return false;
	}

	/** Balance pay with too little balance, 去充值, then the charge item at the given position. */
	private void recharge(String orderNo, int item) {
		// Type 7 is balance pay. With no credit it offers the recharge control.
		pick(orderNo, 7);
		click(dialog(), "去充值");
		// The charge list is recognised as a step view that differs from the pay-type grid.
		await("charge list", () -> step() != pay.payTypeView.getView());
		((GridView) step()).performItemClick(null, item, item);
	}

	/** The next Activity the pay window starts for a result, of the given class. */
	private IntentForResult awaitStarted(Class<?> type) {
		// Drains the started-for-result activities until one of the wanted class appears, skipping
		// the others. The one-slot array lets the lambda hand the match out.
		IntentForResult[] found = new IntentForResult[1];
		await(type.getSimpleName(), () -> {
			for (IntentForResult next; (next = shadowOf(host.get()).getNextStartedActivityForResult()) != null;)
				if (type.getName().equals(next.intent.getComponent().getClassName()))
					return (found[0] = next) != null;
			return false;
		});
		return found[0];
	}

	/** The view of the pay step shown now (card form, SMS confirm page). */
	private View step() {
		return pay.paymentContext.currentStep.view;
	}

	private void back() {
		// Sends back to pay directly, so the step-level back handling runs.
		pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void alipayPaidFinishes() {
		AlipayStub.setPaid(true);
		pick("NO2001", 1);
		awaitResult();
		assertEquals(1001, resultCode);
		// The order price of 100 reaches the stub as total_fee "1.00".
		assertTrue(AlipayStub.getLastOrderInfo().contains("total_fee=\"1.00\""));
	}

	@Test
	public void unionPayPaidFinishes() {
		UPOMP.setRespCode(null); // an answer without respCode is a failed pay, the window stays
		pick("NO2012", 12);
		IntentForResult started = awaitStarted(SplashActivity.class);
		// Request code 699 for a pay. The recharge test below expects 599.
		assertEquals(699, started.requestCode);
		assertTrue(started.intent.getStringExtra("xml").contains("<merchantOrderAmt>100<"));
		shadowOf(host.get()).receiveResult(started.intent, Activity.RESULT_OK, null);
		// The failure shows a toast and the pay window stays, so type 12 can be chosen again.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		UPOMP.setRespCode("0000");
		choose(12);
		started = awaitStarted(SplashActivity.class);
		shadowOf(host.get()).receiveResult(started.intent, Activity.RESULT_OK, null);
		awaitResult();
		assertEquals(1001, resultCode);
	}

	@Test
	public void unionPayRechargeTopsUpTheBalanceThenPaysWithIt() {
		UPOMP.setRespCode("0000");
		recharge("NO2007", 0);
		IntentForResult started = awaitStarted(SplashActivity.class);
		assertEquals(599, started.requestCode);
		payServer.credit("", 1000); // UnionPay settles the recharge into the account
		shadowOf(host.get()).receiveResult(started.intent, Activity.RESULT_OK, null);
		// A recharge of 1000 minus the price of 100 leaves 900, which shows that the balance pay
		// ran after the top-up.
		await("balance pay", () -> payServer.balance("") == 900);
	}

	@Test
	public void tenpayCancelledKeepsThePayWindowThenPays() {
		pick("NO2009", 9);
		await("cancel", () -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(-1, resultCode);
		// Cancelling leaves the order unpaid, with its id kept in PayState.payKey.
		assertEquals(payServer.lastOrderId(), PayState.payKey);
		assertFalse(payServer.isPaid(payServer.lastOrderId()));
		TenpayStub.setPaid(true);
		choose(9);
		awaitResult();
		assertEquals(1001, resultCode);
	}

	@Test
	public void prepaidCardsSettleThroughThePayServer() {
		start(order("NO2002"));
		awaitPayWindow();
		// Tries three card types in the same window. Only 11 is settled, so 2 and 8 are declined
		// and the loop goes on from the pay types.
		for (int type : new int[] { 2, 8, 11 }) {
			choose(type);
			EditText no = (EditText) step().findViewById(ResourceLookup.getId("plugin_card_no"));
			EditText pwd = (EditText) step().findViewById(ResourceLookup.getId("plugin_card_pwd"));
			no.setText("C" + type);
			pwd.setText("P" + type);
			if (type == 11)
				CardSettlementStub.markPaid("C11", "P11", 100);
			// Cleared, so the await below cannot match an earlier toast.
			ShadowToast.reset();
			step().findViewById(ResourceLookup.getId("plugin_card_submit")).performClick();
			await("card answer " + type, () -> resultCode != -1 || ShadowToast.getTextOfLatestToast() != null);
			// Each card submit is sent as PayRequest2 with its own type and the price of 100.
			assertEquals(type, payServer.lastRequest("PayRequest2").optInt("payType"));
			assertEquals(100, payServer.lastRequest("PayRequest2").optInt("amount"));
			if (type != 11) {
				// an unknown card is declined: the form stays for another try, back returns to the pay types
				assertEquals("充值卡支付失败, 请检查卡号和密码", ShadowToast.getTextOfLatestToast());
				back();
				assertEquals(pay.payTypeView.getView(), step());
			}
		}
		awaitResult();
		assertEquals(1001, resultCode);
	}

	@Test
	public void operatorSmsBillsOnTheSimOperatorAndAnUnbilledSmsFails() {
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Without a SIM, neither type 4 nor type 5 is offered.
		shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		start(order("NO2000"));
		awaitPayWindow();
		assertFalse(offered(4) || offered(5));
		shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
		// With this subscriber id the bill goes through the channel asserted below.
		shadowOf(phone).setSubscriberId("460001234567890");
		OperatorSmsStub.setPaid(true);
		pick("NO2004", 4);
		find(step(), "确认支付").performClick();
		awaitResult();
		assertEquals(1001, resultCode);
		assertEquals("cmcc", OperatorSmsStub.lastChannel);
		// The order report carries payResult 0 for the billed SMS.
		assertEquals("0", payServer.lastRequest("OrderReport").optString("payResult"));
		OperatorSmsStub.setPaid(false);
		// Reset, so awaitResult waits for the second pay's result.
		resultCode = -1;
		pick("NO2005", 5);
		find(step(), "确认支付").performClick();
		awaitResult();
		assertEquals(1002, resultCode);
		assertEquals("huajian", OperatorSmsStub.lastChannel);
	}

	@Test
	public void bankCardAsksAGuestToLogInThenBindsTheCard() {
		accountServer.addUser("alice", "secret");
		BankCardBindActivity.setResultCode(0);
		pick("NO2015", 15);
		// A guest choosing type 15 is sent to log in first, and no PayRequest3 is made.
		assertEquals("为了您的账户安全,请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(null, payServer.lastRequest("PayRequest3"));
		Dialog login = dialog();
		((EditText) login.findViewById(26112)).setText("alice");
		((EditText) login.findViewById(26129)).setText("secret");
		// Logging in rebuilds the pay window, which is detected as a new payTypeView object.
		Object guestWindow = pay.payTypeView;
		login.findViewById(26265).performClick();
		await("pay window of the user", () -> pay.payTypeView != guestWindow);
		assertTrue(pay.hasRegistered);
		choose(15);
		IntentForResult started = awaitStarted(BankCardBindActivity.class);
		assertEquals(1001, started.requestCode);
		// The binding activity gets the current order id as orderKey.
		assertEquals(payServer.lastOrderId(), started.intent.getStringExtra("orderKey"));
		submitCardForm(started);
		awaitResult();
		assertEquals(1001, resultCode);
	}

	/** Fills and submits the bank-card form (PayFormLayout) in the binding stand-in, and hands its result back. */
	private void submitCardForm(IntentForResult started) {
		// Built from the started intent, so the form sees the same extras.
		Activity form = Robolectric.buildActivity(BankCardBindActivity.class, started.intent).setup().get();
		((EditText) form.findViewById(ResourceLookup.getId("cardno"))).setText("6222000011112222");
		form.findViewById(ResourceLookup.getId("sumbit")).performClick();
		ShadowActivity shadowForm = shadowOf(form);
		// The form's result carries the bound card info, which is handed back to the pay window.
		assertNotNull(shadowForm.getResultIntent().getStringExtra("BindCardInfo"));
		shadowOf(host.get()).receiveResult(started.intent, shadowForm.getResultCode(), shadowForm.getResultIntent());
	}

	@Test
	public void bankCardRechargeBindsTheCardThenPaysWithTheBalance() {
		BankCardBindActivity.setResultCode(0);
		recharge("NO2017", 3);
		IntentForResult started = awaitStarted(BankCardBindActivity.class);
		// Request code 1002 for binding during a recharge, and 1001 for binding during a pay.
		assertEquals(1002, started.requestCode);
		payServer.credit("", 1000); // the bank settles the recharge into the account
		submitCardForm(started);
		// 1000 credited minus the price of 100 leaves 900 once the balance pay has run.
		await("balance pay", () -> payServer.balance("") == 900);
		// Binding also leaves an encrypted value on the type-15 order.
		for (Object item : pay.payInfo.getPayOrders())
			if (((PayOrder) item).type == 15)
				assertNotNull(((PayOrder) item).encryptedValue);
	}
}
