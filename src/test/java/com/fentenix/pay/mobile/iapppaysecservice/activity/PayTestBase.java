package com.fentenix.pay.mobile.iapppaysecservice.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.pay.mobile.iapppaysecservice.AppConfig;
import com.fentenix.pay.mobile.model.bean.PayOrder;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.AccountServerStub;
import stubs.PayServerStub;

/** Starts the stand-in servers, plays the game that starts a payment, and pumps the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class PayTestBase {
	protected PayServerStub payServer;
	protected AccountServerStub accountServer;
	protected ActivityController<PayHostActivity> host;
	protected PayActivity pay;
	/**
	 * The value -1 means the pay callback has not run yet, and both await helpers watch for it to
	 * change. JUnit makes a new instance for each test method, so each test starts at -1.
	 */
	protected int resultCode = -1;
	protected String signValue;
	protected String resultInfo;

	@Before
	public void startServers() throws Exception {
		// All ports are fixed, so the servers left by a previous test must already be stopped
		// before this runs again.
		payServer = new PayServerStub().start(PayServerStub.PORT).startResourceServer(PayServerStub.RESOURCE_PORT);
		accountServer = new AccountServerStub().start(AccountServerStub.PORT);
	}

	@After
	public void stopServers() {
		payServer.stop();
		accountServer.stop();
	}

	/**
	 * A complete order for appid 3001 at price 100. A test removes or blanks one entry to hit a
	 * check, as StartPayTest does with signvalue.
	 */
	protected static Map<String, String> order(String exOrderNo) {
		Map<String, String> params = new HashMap<>();
		params.put("appid", "3001");
		params.put("waresid", "2");
		params.put("quantity", "1");
		params.put("exorderno", exOrderNo);
		params.put("price", "100");
		params.put("signvalue", "sign");
		params.put("cpprivateinfo", "");
		params.put("notifyurl", "");
		return params;
	}

	/** The game's part: the public entry, then the Activity it launched. */
	protected PayActivity start(Map<String, String> params) {
		return start(params, null);
	}

	/** With a saved state the host is being restored (not the first entry). */
	protected PayActivity start(Map<String, String> params, Bundle savedState) {
		// Under Robolectric, startActivity only records the intent. That is why the intent is
		// fetched on the next line and the host is built by hand.
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		PayHostActivity.startPay(game, params, new IPayResultCallback() {
			@Override
			public void onPayResult(int code, String sign, String info) {
				resultCode = code;
				signValue = sign;
				resultInfo = info;
			}
		});
		Intent intent = shadowOf(game).getNextStartedActivity();
		host = Robolectric.buildActivity(PayHostActivity.class, intent);
		// setup(savedState) runs creation with the bundle, so the host takes its restore path
		// instead of a first entry.
		host = savedState == null ? host.setup() : host.setup(savedState);
		// pay is read from the AppConfig singleton only after setup has finished.
		pay = AppConfig.getInstance().getPayActivity();
		return pay;
	}

	/** Runs the main looper (server answers arrive there) until the condition holds. */
	protected void await(String what, BooleanSupplier done) {
		// The deadline uses the wall clock, independent of Robolectric's paused clock, so a stuck
		// flow fails after about 15 seconds.
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			// idleFor moves the scheduler clock forward 100 ms and runs due main-looper tasks,
			// including delayed posts. The short real sleep after it gives the server threads time
			// to answer. The condition is checked first, so one that already holds returns without
			// pumping.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected void awaitResult() {
		await("pay result", () -> resultCode != -1);
	}

	protected void awaitPayWindow() {
		// Waiting also ends when a result arrives first, for example when an error ends the
		// payment before any window appears, so such tests do not wait out the deadline.
		await("pay window", () -> pay.payTypeView != null || resultCode != -1);
	}

	/** Picks a pay type in the pay window, as the player does. */
	protected void choose(int type) {
		// Call this only after awaitPayWindow has seen a window. Grid position i is taken to be
		// paymentItems index i.
		GridView grid = (GridView) pay.payTypeView.getView();
		for (int i = 0; i < pay.paymentItems.size(); i++) {
			if (((PayOrder) pay.paymentItems.get(i)).type == type) {
				grid.performItemClick(null, i, i);
				return;
			}
		}
		// fail throws, so a pay type that is not offered ends the test here.
		fail("pay type " + type + " not offered");
	}

	protected static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The first view under root whose text contains the given text, or null. */
	protected static View find(View root, String text) {
		return find(root, text, TextView.class);
	}

	/**
	 * Depth-first and pre-order: root is tested before its children, and the first hit wins. The
	 * text is a substring match, and type narrows hits, for example to Button.
	 */
	protected static View find(View root, String text, Class<? extends TextView> type) {
		if (type.isInstance(root) && ((TextView) root).getText().toString().contains(text)) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	protected static void click(Dialog dialog, String text) {
		// Only Buttons match, so a label with the same text is never clicked. The dialog must be
		// non-null; passing dialog() when none is shown throws NullPointerException.
		View button = find(dialog.getWindow().getDecorView(), text, Button.class);
		if (button == null) {
			fail("no \"" + text + "\" in the dialog");
		}
		button.performClick();
	}
}
